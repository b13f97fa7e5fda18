/*
 * Wraps the support-library RecyclerView with one flag that, when false, stops all scrolling.
 * While the flag is false, both scroll-direction queries report false, and touch events are
 * neither intercepted nor handled, so drags never reach the scrolling logic. The flag starts from
 * the scrollEnabled layout attribute and can be changed at runtime through setScrollEnabled.
 */
package com.ralrelio.component.base.widget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.R;

public class CustomRecyclerView extends RecyclerView {
    private boolean scrollEnabled = true;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView);
        // The default true applies when the attribute is absent or attrs is null; the array must
        // be recycled once it has been read.
        scrollEnabled = a.getBoolean(R.styleable.CustomRecyclerView_scrollEnabled, true);
        a.recycle();
    }

    /**
     * 设置是否能滑动
     */
    public void setScrollEnabled(boolean enable) {
        scrollEnabled = enable;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reporting false tells callers this direction cannot scroll even when content overflows;
        // touch scrolling is blocked in the touch overrides below. When enabled, the answer is left
        // to the superclass.
        return scrollEnabled && super.canScrollVertically(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return scrollEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return scrollEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When scrolling is disabled, false is returned so the event stays unconsumed and goes
        // back to the parent.
        return scrollEnabled && super.onTouchEvent(e);
    }
}
