/*
 * One tick of CosplayRateActivity's timer, run on the timer thread: it either advances
 * animationCount and asks for an animation frame, or stops and resets once the target is reached.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import java.util.TimerTask;

/**
 * Timer task that drives the rate animation in 2000-unit steps until animationCount reaches
 * elapsedMillis, then stops the timer.
 */
final class CosplayRateAnimTimerTask extends TimerTask {

    CosplayRateAnimTimerTask(CosplayRateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Exact equality ends the loop, so elapsedMillis must be a multiple of 2000 or the count
        // steps past it and the timer never cancels.
        if (activity.animationCount == activity.elapsedMillis) {
            // With elapsedMillis 4000 the ticks reach 2000 and 4000 with two animations, and the
            // third tick arrives here.
            activity.timer.cancel();
            CosplayRateActivity.clearTimer(activity);
            CosplayRateActivity.resetElapsedMillis(activity);
            // Zeroing the count lets the next timer run start from 0.
            activity.animationCount = 0;
        } else {
            // Each tick adds 2000 and asks the handler (message 1) to redraw on its own thread,
            // since run() is on the timer thread.
            activity.animationCount = activity.animationCount + 2000;
            activity.animationHandler.sendEmptyMessage(1);
        }
    }

    final CosplayRateActivity activity;
}
