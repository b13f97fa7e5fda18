/*
 * Chained setters collect a bitmap, edge insets given as fractions, and pixel padding; build()
 * then turns them into a Drawable that draws the bitmap as a 3x3 grid of slices. Corner slices
 * keep their source size, edge slices stretch in one direction and the centre stretches in both.
 * Every setter must come before build(), because the drawable keeps its own copies of the bitmap,
 * the slice edges and the padding. setBitmap is required, since build reads the bitmap's size at
 * once.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Builds a chat bubble background from a decorated bubble image: like a nine-patch, the parts
 * outside the insets (fractions of the image's width and height, from each edge) keep their size
 * and the middle stretches with the bubble; the padding keeps the bubble's text inside.
 */
public final class BubbleDrawableBuilder {
    final Resources resources;
    Bitmap bitmap;
    /**
     * Fractions of the bitmap's width (left, right) and height (top, bottom), measured from each
     * edge; if they are never set they stay 0, so the corners have no size and the whole bitmap
     * stretches as the centre.
     */
    float left, right, top, bottom;
    int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public BubbleDrawableBuilder(Resources resources) {
        this.resources = resources;
    }

    public BubbleDrawableBuilder setHorizontalInsets(float left, float right) {
        this.left = left;
        this.right = right;
        return this;
    }

    public BubbleDrawableBuilder setVerticalInsets(float top, float bottom) {
        this.top = top;
        this.bottom = bottom;
        return this;
    }

    public BubbleDrawableBuilder setPadding(float left, float top, float right, float bottom) {
        // Rounded to whole pixels here, so 10.6 becomes 11.
        paddingLeft = Math.round(left);
        paddingTop = Math.round(top);
        paddingRight = Math.round(right);
        paddingBottom = Math.round(bottom);
        return this;
    }

    public BubbleDrawableBuilder setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public Drawable build() {
        final Bitmap image = bitmap;
        final int w = image.getWidth();
        final int h = image.getHeight();
        // Source slice edges: 0, left, right edge, width (and the same down).
        final int[] xs = {0, Math.round(w * left), w - Math.round(w * right), w};
        final int[] ys = {0, Math.round(h * top), h - Math.round(h * bottom), h};
        final Rect padding = new Rect(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return new Drawable() {
            final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                // Destination edges keep the source corner widths: a 100-wide bitmap with left 0.2
                // and right 0.3 gives xs = 0, 20, 70, 100, and on bounds 0 to 300 this gives
                // columns 0-20, 20-270 and 270-300.
                int[] dx = {b.left, b.left + xs[1], b.right - (xs[3] - xs[2]), b.right};
                int[] dy = {b.top, b.top + ys[1], b.bottom - (ys[3] - ys[2]), b.bottom};
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        canvas.drawBitmap(image, new Rect(xs[i], ys[j], xs[i + 1], ys[j + 1]),
                                new Rect(dx[i], dy[j], dx[i + 1], dy[j + 1]), paint);
                    }
                }
            }

            @Override
            public boolean getPadding(Rect out) {
                out.set(padding);
                // Returning true makes the view lay its content out inside this padding.
                return true;
            }

            @Override
            public int getIntrinsicWidth() {
                return w;
            }

            @Override
            public int getIntrinsicHeight() {
                return h;
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                // Always reported as translucent, because the bitmap or the alpha can leave pixels
                // see-through.
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
