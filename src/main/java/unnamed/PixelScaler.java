/*
 * A static entry point: the int dp goes unchanged to the inherited dpToPx.
 */
package unnamed;

/**
 * Scales a length given in dp to screen pixels (DensityUtil.dpToPx), as a float for drawing.
 */
public class PixelScaler extends DensityUtil {
    public static float scale(int dp) {
        return dpToPx(dp);
    }
}
