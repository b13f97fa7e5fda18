/*
 * Plain mutable holder for an indexed rectangle with a fixed flag and three scale values. Every
 * constructor starts currentScale and targetScale equal to scale; the shorter ones default fixed
 * to false and scale to 1.
 */
package unnamed;

import android.graphics.Rect;

public final class CropRegion {

    public int index;
    public Rect rect;
    public boolean fixed;
    public float currentScale;
    public float scale;
    public float targetScale;
    public boolean dirty = false;

    public CropRegion(int index, Rect rect, boolean fixed, float scale) {
        this.index = index;
        this.rect = rect;
        this.fixed = fixed;
        this.scale = scale;
        this.currentScale = scale;
        this.targetScale = scale;
    }

    public CropRegion(int index, Rect rect) {
        this(index, rect, false, 1f);
    }

    public CropRegion(int index, Rect rect, float scale) {
        this(index, rect, false, scale);
    }

    /**
     * A shared static value that starts at -1; nothing in this class reads it.
     */
    public static float defaultScale = -1f;
}
