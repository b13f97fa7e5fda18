/*
 * RecyclerView whose touch scrolling can be switched off with setSlide(false); onTouchEvent then
 * consumes each event itself instead of passing it to RecyclerView.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView{

    /**
     * Enabled by default, so it behaves like a plain RecyclerView until setSlide(false).
     */
    private boolean slideEnabled = true;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSlide(boolean slide){
        this.slideEnabled = slide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if(slideEnabled){
            return super.onTouchEvent(e);
        }else {
            // Returning true claims the event without handing it to RecyclerView's scroll
            // handling.
            return true;
        }
    }
}
