/*
 * One fixed colour used behind fading pages; every call returns opaque black.
 */
package unnamed;

import android.graphics.Color;

/**
 * Colours shared by the page transitions.
 */
public final class ThemeColors {

    /**
     * The backdrop that shows through while a page fades out.
     */
    public static int getBackgroundColor() {
        return Color.BLACK;
    }
}
