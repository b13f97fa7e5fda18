/*
 * Lets the activity's refreshAdapter be passed anywhere a Runnable is accepted. The call happens
 * on whichever thread runs it.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

/**
 * Refreshes the activity's adapter and holds no other state.
 */
final class FeedbackRefreshAdapterRunnable implements Runnable {
    final FeedbackActivity activity;

    FeedbackRefreshAdapterRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshAdapter();
    }
}
