package com.ralrelio.xiaodupi.controller.main.mine.settings;

/**
 * Scrolls the chat list to the index captured when this was created.
 */
final class FeedbackActivity$5 implements Runnable {
    final FeedbackActivity activity;
    final int index;

    FeedbackActivity$5(FeedbackActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    @Override
    public final void run() {
        FeedbackActivity.updateItemView(this.activity.chatListView, this.index);
    }
}
