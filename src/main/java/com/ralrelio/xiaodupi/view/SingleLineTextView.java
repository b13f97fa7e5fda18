/*
 * A TextView that shrinks its text size after drawing so the text fits on one line within the
 * inner width, optionally capped by a maxTextWidth attribute. The size is scaled down by the ratio
 * of the available width to the measured text width. Nothing in this class makes it larger again.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.R;

public class SingleLineTextView extends TextView {

    private Paint paint;
    private float textSize;
    /**
     * -1 means no cap on the width the text may use.
     */
    private int maxTextWidth = -1;

    public SingleLineTextView(Context context) {
        this(context, null);
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleLineTextView);
            maxTextWidth = typedArray.getDimensionPixelSize(R.styleable.SingleLineTextView_maxTextWidth, -1);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = this.getText().toString();
        // The measured width includes padding, which is subtracted below. Before the first measure
        // it is 0, so nothing is changed.
        int availableWidth = this.getMeasuredWidth();

        if (text != null && availableWidth > 0) {
            paint = this.getPaint();
            textSize = this.getTextSize();
            availableWidth = availableWidth - this.getPaddingLeft() - this.getPaddingRight();

            // The cap only ever narrows the space, never widens it.
            if (maxTextWidth != -1 && availableWidth > maxTextWidth) {
                availableWidth = maxTextWidth;
            }

            float actualWidth = paint.measureText(text);
            if (actualWidth > availableWidth) {
                // The size scales with the overflow ratio. For example, 250 px of text in 200 px
                // at size 40 becomes 40 × 200/250 = 32.
                textSize = textSize * (availableWidth / actualWidth);
            }
            // The size is set on every draw, even when it is unchanged. When it does change,
            // TextView lays out and redraws again, so the smaller text appears on the following
            // pass.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
