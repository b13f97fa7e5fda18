/*
 * Converts between dp and pixels by multiplying or dividing by the display density, with the int
 * forms rounding half up. The alternative names only delegate, so dp2px, dip2px, px2dp and toPx
 * hold all the arithmetic.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp and px conversions; the one-argument forms use the system display metrics.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(float dp) {
        // Resources.getSystem gives the system display metrics without needing a Context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dip2px(dp);
    }

    public static int px2dp(Context context, float px) {
        // For example, 28 px at density 2.75 gives about 10.18 + 0.5, so 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static float toPx(Context context, float dp) {
        // Not rounded, so fractional pixels are kept.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float toPixels(Context context, float dp) {
        return toPx(context, dp);
    }

    /**
     * A dimension read with getDimension is already in px; this rounds it to whole pixels.
     */
    public static int dimenToPx(Context context, float dimension) {
        // The context is not used.
        return (int) (dimension + 0.5f);
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
