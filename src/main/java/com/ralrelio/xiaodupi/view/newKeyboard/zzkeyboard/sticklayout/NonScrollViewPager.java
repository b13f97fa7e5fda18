/*
 * ViewPager whose swiping can be switched off. While noScroll is set, it neither intercepts nor
 * handles touch events and returns false, so drags pass through without paging. NRStickyLayout
 * sets the flag during vertical drags and clears it when the gesture ends.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public NonScrollViewPager(Context context){
        super(context);
    }

    public NonScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (noScroll) {
            return false;
        }else {
            return super.onTouchEvent(ev);//回调到ViewPager进行处理
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;//表示ViewPager不拦截任何事件
        }else {
            return super.onInterceptTouchEvent(ev);//回调到ViewPager进行处理
        }
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
