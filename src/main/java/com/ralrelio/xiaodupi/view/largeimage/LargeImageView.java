/*
 * Draws one bitmap stretched to the view's width, keeping its aspect ratio, and centres it
 * vertically when the result is shorter than the view. onDraw runs beforeDraw, then drawContent,
 * which computes the source and target rectangles and passes them to drawBitmap. Subclasses can
 * move the picture through the protected offsets and override any of the three hooks. setImage
 * triggers both a new layout and a redraw.
 */
package com.ralrelio.xiaodupi.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BitmapSizeUtil;
import unnamed.ImageSource;

/**
 * Shows one image, possibly larger than a texture, scaled to the view's width and centred when it
 * is shorter than the view. Subclasses hook into drawing through beforeDraw, drawContent and
 * drawBitmap.
 */
public class LargeImageView extends View {

    private Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect bitmapBounds = new Rect();
    private final Rect drawingRect = new Rect();
    /**
     * Shift the drawn rectangle in px; they are truncated to int when the target rectangle is
     * built.
     */
    protected float offsetX;
    protected float offsetY;
    private float scale = 1f;

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestLayout();
        invalidate();
    }

    public void setImage(ImageSource source) {
        // The decoder receives the largest bitmap size BitmapSizeUtil reports as its limit.
        setImage(source.decode(BitmapSizeUtil.getMaxBitmapSize()));
    }

    /** The image shown, with bounds of its size in px; null before an image is set. */
    public Drawable getDrawable() {
        if (bitmap == null) {
            return null;
        }
        // A new drawable wraps the same bitmap on every call.
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return drawable;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Width of the image as drawn at scale 1, in px.
     */
    public int getContentWidth() {
        return getWidth();
    }

    /**
     * Height of the image as drawn at scale 1: its height scaled to the view's width.
     */
    public int getContentHeight() {
        if (bitmap == null || bitmap.getWidth() == 0) {
            return 0;
        }
        // For a 1000×3000 px bitmap in a 500 px wide view this is 3000 × 500 / 1000 = 1500; the
        // product is taken as a long so tall images cannot overflow an int.
        return (int) ((long) bitmap.getHeight() * getWidth() / bitmap.getWidth());
    }

    protected void beforeDraw(Canvas canvas) {
    }

    protected void drawContent(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // The whole bitmap is always the source, so scaling happens only through the target
        // rectangle.
        bitmapBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // With a view 2000 px high and content 1500 px high, top = (2000 − 1500) / 2 = 250;
        // content as tall as the view or taller starts at 0.
        int top = getContentHeight() < getHeight() ? (getHeight() - getContentHeight()) / 2 : 0;
        drawingRect.set((int) offsetX, top + (int) offsetY, (int) offsetX + getContentWidth(), top + (int) offsetY + getContentHeight());
        drawBitmap(canvas, bitmap, bitmapBounds, drawingRect);
    }

    protected void drawBitmap(Canvas canvas, Bitmap bitmap, Rect bitmapFinalBounds, Rect drawingRect) {
        canvas.drawBitmap(bitmap, bitmapFinalBounds, drawingRect, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        beforeDraw(canvas);
        drawContent(canvas);
    }
}
