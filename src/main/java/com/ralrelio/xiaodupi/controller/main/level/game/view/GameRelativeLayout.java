/*
 * Relative layout that watches its own touches and reports a vertical swipe to a registered
 * listener when the finger lifts. The y position at touch-down is kept in a field and compared on
 * lift against the system touch slop.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class GameRelativeLayout extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    private int touchSlop;
    private float touchDownY;
    private OnTouchMoveListener touchMoveListener;

    public GameRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public GameRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The slop is scaled for the display, so the swipe threshold is in device pixels.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(this);
        // Setting a click listener makes the view clickable, so its own touch handling claims the
        // gesture at ACTION_DOWN. Because onTouch returns false, this is what keeps ACTION_UP
        // arriving here.
        setOnClickListener(this);
    }

    /**
     * 监听触摸移动
     */
    public interface OnTouchMoveListener {
        void onSwipeUp();

        void onSwipeDown();
    }

    public void setOnTouchMoveListener(OnTouchMoveListener sl) {
        touchMoveListener = sl;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (touchMoveListener != null) {
                    // With a slop of 24, lifting 30 below the down point reports a swipe down and
                    // lifting 30 above it reports a swipe up. Movement within 24 either way
                    // reports nothing.
                    if (event.getY() - touchDownY > touchSlop) {
                        touchMoveListener.onSwipeDown();
                    } else if (event.getY() - touchDownY < -touchSlop) {
                        touchMoveListener.onSwipeUp();
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets the view's normal touch handling, including click detection, run
        // after this listener.
        return false;
    }

    @Override
    public void onClick(View v) {

    }
}
