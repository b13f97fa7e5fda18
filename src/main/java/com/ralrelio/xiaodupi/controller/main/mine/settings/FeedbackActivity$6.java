package com.ralrelio.xiaodupi.controller.main.mine.settings;

/**
 * Refreshes the activity's adapter and holds no other state.
 */
final class FeedbackActivity$6 implements Runnable {
    final FeedbackActivity activity;

    FeedbackActivity$6(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.refreshAdapter();
    }
}
