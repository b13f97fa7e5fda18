/*
 * Snaps the app bar fully open or shut, with animation, when a nested scroll ends without the
 * scrolling child consuming any of it. onNestedScroll stores the last step's amounts.
 * onStopNestedScroll reads them and then clears them, so the store must come before the stop.
 * Touches on the bar itself are not handled. An inner listener sums a list's vertical scroll and
 * clears its own state when scrolling goes idle.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * Set by onNestedScroll and cleared by onStopNestedScroll, so the stop callback can tell a
     * gesture with scroll steps from one with none.
     */
    private boolean nestedScrolled;
    private boolean scrollingDown;
    /**
     * Only the latest onNestedScroll step is kept, not a running sum, because each call overwrites
     * these values.
     */
    private int consumedDy;
    private int unconsumedDy;

    FlingScrollListener scrollListener = new FlingScrollListener();

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        nestedScrolled = true;
        consumedDy = dyConsumed;
        unconsumedDy = dyUnconsumed;
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Records whether the latest pre-scroll step had a positive dy.
        scrollingDown = dy > 0;
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Returning false from both touch callbacks means a drag that starts on the bar is not
        // taken by this behavior, so the bar moves only through nested scrolls.
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout child, MotionEvent ev) {
        return false;
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        // Nothing consumed: expand or collapse depending on the leftover scroll direction
        if (nestedScrolled && consumedDy == 0) {
            // Example: the list is already at its top and the user drags down. The list consumes 0
            // and reports unconsumedDy -30, so the bar expands. An unconsumedDy of 0 or more
            // collapses the bar, and that includes having no leftover at all.
            if (unconsumedDy < 0) {
                child.setExpanded(true, true);
            } else {
                child.setExpanded(false, true);
            }
        }
        // Cleared after every stop so one gesture's values never decide the next gesture.
        nestedScrolled = false;
        consumedDy = 0;
        unconsumedDy = 0;
    }

    public final class FlingScrollListener extends RecyclerView.OnScrollListener {

        View scrollView;
        AppBarLayout appBarLayout;
        CoordinatorLayout coordinatorLayout;
        boolean armed;
        float startX;
        float startY;
        int totalDy = 0;

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (appBarLayout != null && scrollView != null && coordinatorLayout != null) {
                    if (scrollView instanceof RecyclerView) {
                        RecyclerView rv = (RecyclerView) scrollView;
                        View firstChild;
                        firstChild = recyclerView.getChildAt(0);
                        // A first child at adapter position 0 with Y 0 means the list is scrolled
                        // fully to its top.
                        if ((recyclerView.getChildAdapterPosition(firstChild)) == 0 && firstChild.getY() == 0) {
                            appBarLayout.getMeasuredHeight();
                            Math.abs(totalDy);
                            appBarLayout.getMeasuredHeight();
                        }
                        rv.removeOnScrollListener(this);
                    }
                }
                // This reset runs on every idle state, even when the held references were null, so
                // the next use starts from a zero total.
                totalDy = 0;
                scrollView = null;
                appBarLayout = null;
                coordinatorLayout = null;
                armed = false;
                startX = 0;
                startY = 0;
            }
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example: frames of 10, 15 and -5 leave totalDy at 20.
            totalDy += dy;
        }
    }
}
