/*
 * Keeps the activity, so the chat list is read when run() executes. The selection then uses
 * whatever bottom coordinate the list has at that moment.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

/**
 * Moves the chat list's selection using the view's bottom coordinate.
 */
final class FeedbackChatListSelectBottomRunnable implements Runnable {
    final FeedbackActivity activity;

    FeedbackChatListSelectBottomRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.chatListView.setSelection(this.activity.chatListView.getBottom());
    }
}
