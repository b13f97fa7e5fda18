/*
 * Applies the app font at construction and can shrink text to fit. Every constructor ends in the
 * three-argument one, which loads the typeface from FontManager. With shouldResize set, onMeasure
 * first measures normally, then lowers the paint size until the text fits on one line, then
 * measures again at that size.
 */
package com.ralrelio.component.base.widget.textView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import unnamed.FontManager;

/**
 * The app's TextView: it uses the font the user picked, and with shouldResize set it shrinks its
 * text until one line fits its width.
 */
public class XDPTextView extends TextView {

    private boolean shouldResize;

    public XDPTextView(Context context) {
        this(context, null);
    }

    public XDPTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public XDPTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = FontManager.loadTypeface(context.getApplicationContext());
        if (typeface != null) {
            // Keeps any style already set from XML, such as bold, and keeps the default font if
            // none loads.
            setTypeface(typeface, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
        }
    }

    public void setShouldResize(boolean shouldResize) {
        this.shouldResize = shouldResize;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Under UNSPECIFIED the width has no bound, so there is nothing to fit.
        if (shouldResize && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Example: a width spec of 300 with 10px padding on each side leaves 280px for the
            // text.
            int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            float size = getTextSize();
            float original = size;
            // One pixel at a time down to 1px until the whole text fits on one line.
            while (size > 1 && getPaint().measureText(getText().toString()) > available) {
                size -= 1;
                getPaint().setTextSize(size);
            }
            if (size != original) {
                // The trial sizes went only to the paint. It is restored before setTextSize
                // applies the final size through the view, and the second super.onMeasure measures
                // with that size.
                getPaint().setTextSize(original);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
