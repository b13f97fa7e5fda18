/*
 * Lays out a full-width content child with the menu children placed past its right edge, and
 * slides the whole row with scrollTo so that the menu comes into view. onInterceptTouchEvent
 * watches each gesture and takes it over once the finger has moved sideways beyond the touch slop.
 * onTouchEvent then follows the finger, clamped between 0 and the menu width. On release it
 * animates the row fully open or fully closed, depending on which half of the menu is showing. The
 * static openedLayout is shared by all rows: smoothOpen sets it, smoothClose and detaching clear
 * it, and a new touch on another row closes it.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child fills the width and whose second child, the menu, sits to its right and
 * is revealed by swiping left. Only one row is open at a time.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * The row that is open now, or null.
     */
    public static SwipeMenuLayout openedLayout;

    /**
     * The current open or close scroll; smoothScrollTo cancels it before starting another, so a
     * newer target replaces an older one.
     */
    public ValueAnimator animator;
    /**
     * Taps on an open row's content close it instead of clicking it.
     */
    public boolean clickEnable = true;
    /**
     * A row that starts a new swipe closes any other open row.
     */
    public boolean autoCloseEnable = true;

    /**
     * When false, both touch methods hand every event to ViewGroup unchanged, so the row does not
     * swipe; smoothOpen and smoothClose still work.
     */
    private boolean swipeEnable = true;
    /**
     * Minimum sideways movement in pixels, from the system configuration, before a gesture counts
     * as a swipe.
     */
    private final int touchSlop;
    /**
     * The x where the gesture began, compared against touchSlop to decide when to take over.
     */
    private float downX;
    /**
     * The x of the previous event, so each MOVE scrolls by the finger's change since the last one
     * rather than since the DOWN.
     */
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /**
     * How far the row slides to show the menu.
     */
    protected int getMenuWidth(ViewGroup menuView) {
        return menuView.getMeasuredWidth();
    }

    /**
     * The distance the row may slide: 0 with no second child, otherwise the measured width of the
     * child at index 1. When that child is a ViewGroup, the width comes through getMenuWidth so
     * subclasses can change it.
     */
    private int menuWidth() {
        View menu = getChildAt(1);
        if (menu == null) {
            return 0;
        }
        return menu instanceof ViewGroup ? getMenuWidth((ViewGroup) menu) : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row is always as wide as its width spec's size, whatever the mode; the content is
        // measured to exactly that width, and its height becomes the row's height.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildAt(0);
        if (content != null) {
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        // Menu children take their layout width when it is a fixed size and any width they want
        // otherwise, and are forced to the content's height; for example, content 120 tall and
        // lp.width 200 gives a menu measured 200x120.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidth = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // resolveSize fits the content height into the parent's height spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed side by side from x=0, with the content spanning the full width and
        // each menu after it; for example, width 1080 and menu 200 put the menu at 1080..1280,
        // fully shown at scrollX 200.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + w, getMeasuredHeight());
            left += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every new gesture resets the start point and, with autoCloseEnable, closes a
                // different row that is still open.
                downX = lastX = ev.getX();
                dragging = false;
                if (autoCloseEnable && openedLayout != null && openedLayout != this) {
                    openedLayout.smoothClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the horizontal distance from the DOWN passes the slop, the row takes the
                // gesture from its children and asks its ancestors not to intercept, so they
                // cannot take it back during the swipe.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            // ev.getX() is relative to the view's left edge, so adding getScrollX() gives the
            // position in the scrolled row; with scrollX 200 on a 1080-wide row, a tap at x 900
            // maps to 1100, past the content, and is left for the menu.
            case MotionEvent.ACTION_UP:
                // A tap on an open row's content only closes it; a tap on its menu reaches the menu.
                if (clickEnable && openedLayout == this && getScrollX() > 0 && ev.getX() + getScrollX() < getWidth()) {
                    smoothClose();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN keeps the rest of a gesture that no child consumed coming
                // here, so a swipe that starts on an area no child handles still works.
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left (x falling) raises scrollX, and the result is truncated and
                // clamped to 0..menuWidth; for example, scrollX 50, lastX 400 and x 370 give 80.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu the row opens, otherwise it closes: with a 200-wide menu,
                // scrollX 101 opens and 100 closes; CANCEL is handled the same way, so an
                // interrupted swipe does not stay half open.
                if (getScrollX() > menuWidth() / 2) {
                    smoothOpen();
                } else {
                    smoothClose();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScrollTo(int x) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Animates from the current scrollX to x over 200 ms, calling scrollTo on each frame, so a
        // later MOVE or a new animation carries on from wherever the row is.
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    public void smoothOpen() {
        // The row records itself as open before the slide starts, so a DOWN on another row during
        // the animation already closes it.
        openedLayout = this;
        smoothScrollTo(menuWidth());
    }

    public void smoothClose() {
        // The static field is cleared only when it points here, so closing some other row leaves
        // the open row recorded.
        if (openedLayout == this) {
            openedLayout = null;
        }
        smoothScrollTo(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The static reference is dropped when this row leaves the window, so the shared field
        // does not keep a detached row.
        if (openedLayout == this) {
            openedLayout = null;
        }
        super.onDetachedFromWindow();
    }
}
