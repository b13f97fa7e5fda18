/*
 * After each layout pass, checks whether the text was cut short and, if so, calls every registered
 * listener. The check runs on every layout, so listeners may be called several times for the same
 * text.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView that tells its listeners when its text does not fit its lines and is cut short.
 */
public class TextViewEllipseEndFixed extends XDPTextView {

    public interface EllipsizeListener {
        void onEllipsize();
    }

    private final List<EllipsizeListener> ellipsizeListeners = new ArrayList<>();

    public TextViewEllipseEndFixed(Context context) {
        super(context);
    }

    public TextViewEllipseEndFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewEllipseEndFixed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends rather than replaces: each call adds another listener, duplicates included.
     */
    public void setEllipsizeListeners(EllipsizeListener listener) {
        ellipsizeListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (layout == null || ellipsizeListeners.isEmpty()) {
            return;
        }
        int lines = layout.getLineCount();
        // Counts as cut when there are more lines than a positive maxLines, or when the last line
        // reports ellipsized characters; a maxLines of zero or less is ignored.
        boolean cut = getMaxLines() > 0 && lines > getMaxLines()
                || lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
        if (cut) {
            for (EllipsizeListener listener : ellipsizeListeners) {
                listener.onEllipsize();
            }
        }
    }
}
