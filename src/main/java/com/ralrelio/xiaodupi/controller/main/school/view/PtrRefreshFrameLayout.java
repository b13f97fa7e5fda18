/*
 * A pull-to-refresh frame that reports each header position and every change in whether the header
 * sits past 20 pixels. When a scroll ends while loading with the header visible and at or above
 * header height, it either completes the refresh or animates back to exactly header height.
 * scrollBack drives a reused 200 ms decelerating animator. It moves by the change in fraction
 * times a fixed distance, then makes a final correcting move and pins the indicator at header
 * height.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrFrameLayout;

import unnamed.AppLogger;

public class PtrRefreshFrameLayout extends PtrFrameLayout {

    public interface HeaderVisibleListener {
        void onRefreshFinished();

        void onHeaderVisibleChanged(boolean headerVisible);
    }

    public interface MoveListener {
        void onMove(int position);
    }

    /**
     * lastHeaderVisible starts false, so the first move that pushes the header past 20 reports
     * true and a move that stays at or under 20 reports nothing.
     */
    private boolean lastHeaderVisible = false;
    private boolean headerVisible = false;

    private HeaderVisibleListener headerVisibleListener;

    private MoveListener moveListener;

    public PtrRefreshFrameLayout(Context context) {
        super(context);
    }

    public PtrRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onPtrScrollFinish() {
        // status and ptrIndicator come from PtrFrameLayout. The check is skipped unless a refresh
        // is loading and the last movePos marked the header visible.
        if (status == PTR_STATUS_LOADING && headerVisible) {
            AppLogger.log("adjustChatHeaderPosition_mPtrIndicator.getCurrentPosY() : " + ptrIndicator.getCurrentPosY());
            // A position deeper than the header height is left where it is.
            if (ptrIndicator.getCurrentPosY() <= getHeaderHeight()) {
                // Multiplying before dividing keeps the integer threshold. With a header of 200 it
                // is 180: ptrIndicator.getCurrentPosY() below 180 calls d(), and 180 to 200 scrolls back.
                if (ptrIndicator.getCurrentPosY() < getHeaderHeight() * 9 / 10) {
                    refreshComplete();
                } else {
                    scrollBack(false);
                }
            }
        }
    }

    /**
     * These fields are shared between scrollBack and its animator callbacks across frames. A new
     * scrollBack call resets them.
     */
    private float lastAnimatedFraction;
    private int scrollDistance;
    private ValueAnimator animator;

    public void scrollBack(final boolean isReportRefreshFinish) {
        lastAnimatedFraction = 0;
        // With a header of 200 at position 190 the distance is 10, a downward move. At position
        // 230 it is -30, an upward move.
        scrollDistance = getHeaderHeight() - ptrIndicator.getCurrentPosY();
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator());
        } else {
            // Removing the listeners before cancel stops the earlier run's onAnimationEnd from
            // firing when it is cancelled. Otherwise its listeners would also stack onto the new
            // run.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame moves only the fraction gained since the last frame. With distance 10
                // and fractions 0, 0.4, 1, the moves are 4 and then 6.
                PtrRefreshFrameLayout.this.movePos((((float) animation.getAnimatedValue()) - lastAnimatedFraction) * scrollDistance);
                lastAnimatedFraction = ((float) animation.getAnimatedValue());
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onRefreshFinished fires before the final correcting move, and only when the
                // caller asked for it.
                if (isReportRefreshFinish && headerVisibleListener != null) {
                    headerVisibleListener.onRefreshFinished();
                }
                // Passes whatever gap remains between the header height and ptrIndicator.getCurrentPosY() after the stepped
                // moves.
                PtrRefreshFrameLayout.this.movePos(getHeaderHeight() - ptrIndicator.getCurrentPosY());

                // The indicator is set to the header height directly, so rounding in the stepped
                // moves cannot leave it off by a pixel.
                ptrIndicator.setCurrentPos(getHeaderHeight());
                // The listeners are cleared at the end so the next scrollBack starts with an
                // animator that has no leftover callbacks.
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
                animator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.start();
    }

    @Override
    public void movePos(float x) {
        super.movePos(x);
        if (moveListener != null) {
            moveListener.onMove(ptrIndicator.getCurrentPosY());
        }

        if (headerVisibleListener != null) {
            // (int) truncates x toward zero. ptrIndicator.getCurrentPosY() 18 with x 2.9 gives 20, which counts as not
            // visible.
            headerVisible = ptrIndicator.getCurrentPosY() + (int) x > 20;
            // onHeaderVisibleChanged fires only on a transition, not on every move.
            if (lastHeaderVisible != headerVisible) {
                headerVisibleListener.onHeaderVisibleChanged(headerVisible);
                lastHeaderVisible = headerVisible;
            }
        }
    }

    public void setOnHeaderVisibleListener(HeaderVisibleListener headerVisibleListener) {
        this.headerVisibleListener = headerVisibleListener;
    }

    public void setOnMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }
}
