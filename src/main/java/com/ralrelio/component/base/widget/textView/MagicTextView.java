/*
 * Draws an outline behind the text: onDraw strokes the same text layout with the view's paint at
 * the text's position, then lets TextView draw the fill on top. getTextVerticalOffset finds how
 * far gravity pushes the text down, so that the outline lines up with the fill.
 */
package com.ralrelio.component.base.widget.textView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A TextView whose letters get an outline of the given width and colour.
 */
public class MagicTextView extends XDPTextView {

    /**
     * Outline width in pixels; 0 or a negative value means no outline is drawn.
     */
    private float strokeWidth;
    private int strokeColor;

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A width of 0 removes the outline.
     */
    public void setStroke(float width, int color) {
        this.strokeWidth = width;
        this.strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0 && getLayout() != null) {
            // The outline is the text layout drawn once more, stroked, under the filled text.
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // The shift is the left compound padding across and the top padding plus the gravity
            // offset down, so the stroke lands over the filled text.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + getTextVerticalOffset());
            getLayout().draw(canvas);
            canvas.restore();
            // The style goes back to FILL so that super.onDraw paints solid glyphs.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }

    /**
     * Example: measured height 100 with 10px padding top and bottom gives a box of 80. Text 40
     * high sits 20 down for CENTER ((80-40)>>1) and 40 down for BOTTOM; text taller than the box
     * gives 0.
     */
    private int getTextVerticalOffset() {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int boxHeight = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = getLayout().getHeight();
        if (gravity == Gravity.TOP || textHeight >= boxHeight) {
            return 0;
        }
        return gravity == Gravity.BOTTOM ? boxHeight - textHeight : (boxHeight - textHeight) >> 1;
    }
}
