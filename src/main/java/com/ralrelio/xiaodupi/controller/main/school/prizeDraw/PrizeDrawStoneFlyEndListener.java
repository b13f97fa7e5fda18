/*
 * When the magic stone's fly animation ends, hides the stone and, unless the draw info is done,
 * shows the promote button. It then refreshes the stone count from the ticket and starts the
 * page's start and exchange animations.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw;

import android.animation.Animator;

/**
 * Listener for the magic stone animation; only its end has an effect.
 */
final class PrizeDrawStoneFlyEndListener implements Animator.AnimatorListener {
    /**
     * The prize draw screen whose views and models this listener reads when the animation ends.
     */
    final PrizeDrawNewActivity activity;

    PrizeDrawStoneFlyEndListener(PrizeDrawNewActivity activity) {
        this.activity = activity;
    }

    /**
     * The cancel, repeat and start callbacks are left empty.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        // 4 is View.INVISIBLE and 8 is View.GONE, so the stone keeps its space while the done
        // button gives up its space.
        this.activity.ivMagicStone.setVisibility(4);
        // drawInfo must be set by now, or this throws NullPointerException; the data callback only
        // sets it when the response has "draw_info".
        if (!this.activity.drawInfo.isCreateDrawInfoStatusDone()) {
            // Until the draw info is done, the promote button is shown and the done button and
            // made-stone image are hidden.
            this.activity.btnFriendPromote.setVisibility(0);
            // When the draw info is done, these three views keep whatever visibility they had.
            this.activity.btnFriendPromoteDone.setVisibility(8);
            this.activity.ivMagicStoneMakeDone.setVisibility(4);
        }
        // The ticket count is refreshed before the exchange animation starts.
        PrizeDrawNewActivity.refreshMagicStoneCount(this.activity, this.activity.prizeDraw.ticket);
        PrizeDrawNewActivity.playStartAnimation(this.activity);
        this.activity.showExchangeAnimation();
    }
}
