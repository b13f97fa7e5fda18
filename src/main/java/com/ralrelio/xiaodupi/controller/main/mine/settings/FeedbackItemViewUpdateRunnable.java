/*
 * The index is fixed at construction. If rows are added or removed before this runs,
 * FeedbackActivity.updateItemView rebinds whatever row sits at that position by then.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

/**
 * Rebinds the chat list row at the index captured when this was created, if that row is visible.
 */
final class FeedbackItemViewUpdateRunnable implements Runnable {
    final FeedbackActivity activity;
    final int index;

    FeedbackItemViewUpdateRunnable(FeedbackActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    @Override
    public final void run() {
        FeedbackActivity.updateItemView(this.activity.chatListView, this.index);
    }
}
