/*
 * A TextView that sets its maximum line count from its current measured height each time text is
 * set, so the text uses no more lines than fit. Before the view has been measured the height is 0,
 * and the previous maxLines stays.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralrelio.component.base.widget.textView.XDPTextView;

//自适应高度的TextView
public class XdpAutoHeightTextView extends XDPTextView {

    public XdpAutoHeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public XdpAutoHeightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The measured height comes from the last layout pass, so the limit reflects the size
        // before this text arrives.
        float availableHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (availableHeight > 0) {
            float curLineHeight = getTextSize() + getLineSpacingExtra();
            int lineNum = 0;
            // Counts lines while the running height stays under the space. For example, a height
            // of 100, text size 30 and extra spacing 5 give 35 and then 70, both under 100, and
            // stop at 105, so 2 lines.
            while (curLineHeight < availableHeight) {
                lineNum++;
                curLineHeight = getLineSpacingExtra() + curLineHeight + getTextSize();
            }
            // At least one line is allowed even when a single line does not fit.
            lineNum = Math.max(lineNum, 1);
            setMaxLines(lineNum);
        }

        super.setText(text, type);
    }
}
