/*
 * Sizes and places views through their layout params, scaling ratios by the screen width or by a
 * given base value.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * View size and margin helpers.
 */
public final class ViewSizeUtils {

    /**
     * 通过当前设备屏幕宽度的比例为控件设置尺寸，screenWidth[ratio => viewWidth], ...
     * <ul>
     *     <li>使用 RelativeLayout 的 LayoutParams</li>
     *     <li>比例 <= 0 不生效</li>
     *     <li>宽和高都以屏幕宽度为基值</li>
     * </ul>
     */
    public static void setSizeByScreenWidth(View v, float widthRatio, float heightRatio) {
        if (v != null && v.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            final int width = ScreenUtils.getScreenWidth(v.getContext());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

            if (widthRatio > 0) {
                // The cast truncates: with a width of 1080, 0.5 gives 540 and 0.333 gives 359.
                layoutParams.width = (int) (width * widthRatio);
            }
            if (heightRatio > 0) {
                layoutParams.height = (int) (width * heightRatio);
            }

            // Setting the params back makes the view use the new size.
            v.setLayoutParams(layoutParams);
        }
    }

    /**
     * 通过当前设备宽度的比例为控件设置边距, 参考 {@link #setSizeByScreenWidth}
     */
    public static void setMarginRatios(View v, float leftRatio, float topRatio, float rightRatio, float bottomRatio) {
        // v must be non-null here, because v.getContext() runs before the null check in
        // applyMarginsWithBase.
        applyMarginsWithBase(ScreenUtils.getScreenWidth(v.getContext()), v, leftRatio, topRatio, rightRatio, bottomRatio);
    }

    /**
     * 通过基值为控件设置边距，base[ratio => margin], ...
     * <ul>
     *     <li>{@link #setMarginRatios} 以屏幕宽度为基值（利用 {@link ScreenUtils}）</li>
     *     <li>比例 <= 0 不生效</li>
     * </ul>
     */
    public static void applyMarginsWithBase(int base, View v, float leftRatio, float topRatio, float rightRatio, float bottomRatio) {
        // A null view, or params that are not RelativeLayout params, leaves the view unchanged
        // without any error.
        if (v != null && v.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

            if (leftRatio > 0) {
                // For example, a base of 720 and a ratio of 0.05 gives a margin of 36.
                layoutParams.leftMargin = (int) (base * leftRatio);
            }
            if (topRatio > 0) {
                layoutParams.topMargin = (int) (base* topRatio);
            }
            if (rightRatio > 0) {
                layoutParams.rightMargin = (int) (base* rightRatio);
            }
            if (bottomRatio > 0) {
                layoutParams.bottomMargin = (int) (base* bottomRatio);
            }

            v.setLayoutParams(layoutParams);
        }
    }

    /**
     * Places v by its margins: left and top move it, right and bottom keep it off the far edges.
     */
    public static void setViewRect(View v, int left, int top, int right, int bottom) {
        // Unlike the other methods there is no type check, so params that are not
        // MarginLayoutParams throw ClassCastException.
        android.view.ViewGroup.MarginLayoutParams layoutParams = (android.view.ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        v.setLayoutParams(layoutParams);
    }
}
