/*
 * Gesture listener that turns a clean swipe on the board into the activity's exit animation.
 * onDown resets the per-gesture state and notes whether the list starts at its top. onScroll
 * records whether the finger turned back on either axis. onFling then applies either the downward
 * rule or the rightward rule, depending on which axis moved most. A swipe that reversed on its
 * axis, or that is shorter than the activity's touch slop, never dismisses.
 */
package com.ralrelio.xiaodupi.controller.main.photo.board;

import android.support.v7.widget.LinearLayoutManager;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Watches a gesture on the board and calls animateOut for a clean downward swipe from the top of
 * the list or a rightward swipe.
 */
final class PhotoBoardSwipeDismissGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoBoardActivity activity;
    /**
     * Together with downY, this is only meaningful within one gesture; onDown sets both back to 0.
     */
    private float downX;
    private boolean horizontalScroll;
    private float downY;
    private boolean verticalScroll;
    /**
     * Captured only at touch-down, so scrolling during the gesture does not change it.
     */
    private boolean atTop;

    PhotoBoardSwipeDismissGestureListener(PhotoBoardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Per-gesture state is reset on each down so a reversal in one gesture never blocks the
        // next.
        horizontalScroll = false;
        verticalScroll = false;
        downX = 0;
        downY = 0;
        LinearLayoutManager linearLayoutManager = activity.layoutManager;
        int firstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        // Downward dismissal is allowed only when item 0 was fully visible at touch-down; an empty
        // list gives -1 and counts as not at top.
        atTop = firstPos == 0;
        return super.onDown(e);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // a shrinking distance means the finger turned back during the gesture
        float distanceV = Math.abs(e2.getY() - e1.getY());
        // downY and downX hold the largest distance seen so far; once the distance drops below it
        // the axis is marked as reversed and stops updating.
        if (distanceV < downY) {
            verticalScroll = true;
        }
        if (!verticalScroll) {
            downY = distanceV;
        }

        float distanceH = Math.abs(e2.getX() - e1.getX());
        if (distanceH < downX) {
            horizontalScroll = true;
        }
        if (!horizontalScroll) {
            downX = distanceH;
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Signed distances: a positive value means down for Y and right for X.
        float distanceV = e2.getY() - e1.getY();
        float distanceH = e2.getX() - e1.getX();
        // The dominant axis decides which rule applies; equal distances fall to the horizontal
        // branch.
        if (Math.abs(distanceV) > Math.abs(distanceH)) {
            // For example, with touchSlop 24, a fling of dy +100 and dx 20 from the top with no
            // reversal dismisses; dy -100 does not.
            if (atTop) {
                if (!verticalScroll) {
                    boolean fromTop = distanceV > 0;
                    // Requires movement past the activity's touch slop so a small jitter does not
                    // dismiss.
                    boolean moreT = Math.abs(distanceV) > activity.touchSlop;
                    if (fromTop && moreT) {
                        activity.animateOut();
                    }
                }
            }
        } else if (!horizontalScroll) {
            // The rightward rule does not check atTop, so it works at any scroll position.
            boolean fromLeft = distanceH > 0;
            boolean moreT = Math.abs(distanceH) > activity.touchSlop;
            if (fromLeft && moreT) {
                activity.animateOut();
            }
        }
        // Returning false leaves the fling unconsumed for other handlers.
        return false;
    }
}
