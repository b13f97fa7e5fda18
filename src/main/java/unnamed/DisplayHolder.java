/*
 * Scales design sizes to the current screen; displayInfo must be set before getScaledSize, which
 * turns it into a screen width in dp.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen facts that the screen-fitting (AutoSize) pages share: the design width in dp that a
 * layout is drawn for, and conversions from design sizes to this screen.
 */
public final class DisplayHolder {

    /**
     * The shorter screen side in px, set at application start.
     */
    public static int displayInfo;

    public static boolean isTablet = ScreenUtils.isTablet();

    /**
     * Layouts are designed 375 dp wide for phones and 450 dp wide for tablets.
     */
    public static float getSizeInDp() {
        return isTablet ? 450f : 375f;
    }

    /**
     * A size in design dp, scaled to this screen's width in dp.
     */
    public static int getScaledSize(int designSize) {
        DisplayMetrics dm = ImageSizeUtil.getAppContext().getResources().getDisplayMetrics();
        // E.g. displayInfo 1080 at density 3 is 360 dp; on a phone a design size of 100 gives
        // round(100 * 360 / 375) = 96.
        return Math.round(designSize * (displayInfo / dm.density) / getSizeInDp());
    }

    /**
     * A size in dp as a text size in sp, so that the user's font scale does not enlarge it.
     */
    public static float toTextSize(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Dividing by scaledDensity cancels the font scale that sp applies: 10 dp at density 3 and
        // scaledDensity 3.3 gives about 9.09 sp, which still draws as 30 px.
        return dp * dm.density / dm.scaledDensity;
    }
}
