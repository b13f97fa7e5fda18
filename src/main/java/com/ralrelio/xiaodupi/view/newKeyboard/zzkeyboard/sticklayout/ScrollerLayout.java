/*
 * Horizontal pager built on a ViewGroup that lays its children side by side. It takes over a drag
 * from the children once the drag passes the touch slop, and the content then follows the finger
 * within the edges of the first and last child. On release it snaps to the nearest page, with the
 * Scroller animating the snap and computeScroll playing it frame by frame.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollerLayout extends ViewGroup {

    private Scroller scroller;
    private float currentRawX;     // 当前滑动位置距离原始位置的偏移量
    private float downRawX;     //  手指按下时的偏移量
    private int touchSlop;     // 系统认定的滑动临界值
    private float lastRawX;     // 手指滑倒此位置的偏移量
    private int leftEdge;
    private int rightEdge;

    public ScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Each child is measured with this layout's own specs.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (changed) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                // Child i starts at i times its own measured width, so pages line up only when all
                // children share one width; the edges are recomputed only when the layout changed.
                childView.layout(i * childView.getMeasuredWidth(), 0,
                        (i + 1) * childView.getMeasuredWidth(),
                        childView.getMeasuredHeight());
            }

            // 初始化leftEdge和rightEdge
            leftEdge = getChildAt(0).getLeft();
            rightEdge = getChildAt(getChildCount() - 1).getRight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                lastRawX = downRawX;
                break;
            case MotionEvent.ACTION_MOVE:
                currentRawX = ev.getRawX();
                float diff = Math.abs(currentRawX - downRawX);
                lastRawX = currentRawX;
                // Once the finger has moved more than touchSlop from the down point, the gesture
                // is intercepted and later events go to onTouchEvent. lastRawX was just updated,
                // so the first scroll step starts from here.
                if (diff > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 手指移动时，对比移动位置的偏移，进行滚动
                currentRawX = event.getRawX();
                // diff is positive when the finger moves left, which scrolls the content to the
                // right; a step past either edge pins the scroll to that edge instead.
                float diff = lastRawX - currentRawX;
                if (getScrollX() + diff < leftEdge) {
                    scrollTo(leftEdge, 0);
                    return true;
                } else if (getScrollX() + getWidth() + diff > rightEdge) {
                    scrollTo(rightEdge - getWidth(), 0);
                    return true;
                }
                scrollBy((int) diff, 0);
                lastRawX = currentRawX;
                break;
            case MotionEvent.ACTION_UP:
                // 根据当前屏幕中心的位置和手指抬起时的位置，计算每个page需要滚动的距离
                int distance = (getScrollX() + getWidth() / 2) / getWidth()
                        * getWidth() - getScrollX();
                // Integer division picks the page whose left edge is nearest. With width 1000,
                // scrollX 1400 gives 1000 - 1400 = -400 (back) and scrollX 1600 gives 2000 - 1600
                // = 400 (forward).
                scroller.startScroll(getScrollX(), 0, distance, 0);
                invalidate();
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Runs while drawing; each frame moves to the scroller's position and invalidates again
        // until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }
}
