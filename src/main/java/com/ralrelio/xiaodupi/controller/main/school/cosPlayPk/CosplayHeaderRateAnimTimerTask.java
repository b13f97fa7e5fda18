/*
 * Each tick on the header's countdown timer either stops and resets the run when timerElapsed
 * equals timerTarget, or adds 2000 and has the header's handler play the animation once.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import java.util.TimerTask;

/**
 * 定时播放评分动画，到达目标时长后停止计时器
 */
final class CosplayHeaderRateAnimTimerTask extends TimerTask {
    /**
     * Runs on the Timer thread; view changes go through animationHandler.
     */
    final CosplayHeaderView header;

    CosplayHeaderRateAnimTimerTask(CosplayHeaderView header) {
        super();
        this.header = header;
    }

    @Override
    public final void run() {
        // On reaching the target, cancels the timer and resets its state so a new run begins from
        // zero.
        if (this.header.timerElapsed == this.header.timerTarget) {
            this.header.countdownTimer.cancel();
            CosplayHeaderView.clearCountdownTimer(this.header);
            CosplayHeaderView.resetTimerTarget(this.header);
            this.header.timerElapsed = 0;
        } else {
            // With timerTarget 6000 the ticks reach 2000, 4000 and 6000 with three animations, and
            // the fourth tick stops the timer. The target must be a multiple of 2000 for the
            // equality to be met.
            this.header.timerElapsed = this.header.timerElapsed + 2000;
            // Every tick that does not finish the run plays the animation one more time.
            this.header.animationHandler.sendEmptyMessage(1);
        }
    }
}
