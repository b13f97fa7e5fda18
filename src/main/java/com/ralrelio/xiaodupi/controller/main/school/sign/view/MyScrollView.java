/*
 * A ScrollView whose touch scrolling can be switched off with setScrollable; every constructor
 * starts it enabled.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    boolean scrollable;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        } else {
            // Returning false reports the event as unhandled and skips the superclass, so no drag
            // scrolling happens.
            return false;
        } // 不可滚动时不处理触摸事件
    }

    /**
     * Read on each touch event, so the new value applies from the next event on.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public MyScrollView(Context context) {
        super(context);
        scrollable = true;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollable = true;
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollable = true;
    }
}
