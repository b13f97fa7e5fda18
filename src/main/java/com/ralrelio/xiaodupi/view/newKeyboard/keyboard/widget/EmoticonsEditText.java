/*
 * Keeps a list of emoticon filters and runs every one of them over the part of the text that
 * changed, after the EditText has applied each change. A filter added later is first run over the
 * whole current text. find gives callers back a filter of a given class. Size changes are
 * forwarded to one optional listener.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The input field of the keyboards: after each change its emoticon filters turn the emoticon
 * codes typed or inserted ("[微笑]") into images; it tells a listener when its size changes
 * (a new line, the soft keyboard).
 */
public class EmoticonsEditText extends EditText {

    /**
     * Filters run in the order they were added.
     */
    private final List<EmoticonFilter> filters = new ArrayList<>();
    private OnSizeChangedListener onSizeChangedListener;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addEmoticonFilter(EmoticonFilter filter) {
        filters.add(filter);
        // The whole text, from 0 to length(), is filtered once, so codes already in the field are
        // converted too.
        filter.filter(this, getText(), 0, length());
    }

    /** The first filter of that class, or null. */
    public <T> T find(Class<T> type) {
        for (EmoticonFilter filter : filters) {
            if (type.isInstance(filter)) {
                // Only the first match in adding order is returned.
                return type.cast(filter);
            }
        }
        return null;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The superclass constructor can fire this override before the field initializer has
        // assigned the list, so the list may still be null here.
        if (filters == null) {
            return;
        }
        for (EmoticonFilter filter : filters) {
            // Only the new text is passed: pasting 4 characters at offset 10 gives start 10 and
            // count 4.
            filter.filter(this, getText(), start, lengthAfter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            // Fires on any size change, with no sizes passed on.
            onSizeChangedListener.onSizeChanged();
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        onSizeChangedListener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged();
    }

    /** Replaces emoticon codes in the changed part of the text with image spans. */
    public interface EmoticonFilter {
        void filter(EditText editText, Spannable text, int start, int count);
    }
}
