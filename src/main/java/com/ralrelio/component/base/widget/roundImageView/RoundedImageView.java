/*
 * Clips the image to a rounded rectangle at draw time. setCornerRadius stores the radius in pixels
 * and invalidates the view; onDraw then rebuilds a path the size of the view and clips the canvas
 * to it before ImageView draws.
 */
package com.ralrelio.component.base.widget.roundImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to a rectangle with rounded corners.
 */
public class RoundedImageView extends ImageView {

    /**
     * Radius in pixels. The default 0, or any negative value, draws the plain rectangle.
     */
    private float cornerRadius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    /**
     * Converts the dimension resource to pixels: for example, 8dp on a density-2 screen gives 16.
     */
    public void setCornerRadiusDimen(int resId) {
        setCornerRadius(getResources().getDimension(resId));
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            // The path and rect are reused on every draw, so reset clears the previous frame's
            // shape.
            clipPath.reset();
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
