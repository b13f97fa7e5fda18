/*
 * Passes the layout's window attach and detach events to one optional listener. Both hooks call
 * the ConstraintLayout super method first and only then notify, and each does nothing extra while
 * no listener is set.
 */
package com.ralrelio.xiaodupi.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public class CustomConstrainsLayout extends ConstraintLayout {
    private WindowChangeListener windowChangeListener;

    public CustomConstrainsLayout(Context context) {
        super(context);
    }

    public CustomConstrainsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomConstrainsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one and passing null stops
     * the callbacks.
     */
    public void setOnWindowChangeListener(WindowChangeListener listener) {
        windowChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        // The super call runs first, so the listener is notified only after the view is attached.
        super.onAttachedToWindow();
        if (windowChangeListener != null) {
            this.windowChangeListener.onWindowAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The framework's detach work finishes before the listener hears about it.
        super.onDetachedFromWindow();
        if (windowChangeListener != null) {
            this.windowChangeListener.onWindowDetached();
        }
    }

    public interface WindowChangeListener {
        public void onWindowAttached();

        public void onWindowDetached();
    }
}
