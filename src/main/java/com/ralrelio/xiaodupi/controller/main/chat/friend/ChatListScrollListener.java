/*
 * Listens to scroll state changes on the chat list and updates IMChatActivity. When the list
 * settles, it may start a history load and then recomputes atBottom and the message count notice.
 * When a drag starts, it hides the keyboard. onScrolled adds nothing to the base behaviour.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.support.v7.widget.RecyclerView;

/**
 * Drives history paging and bottom tracking from scroll state changes on the chat list.
 */
final class ChatListScrollListener extends RecyclerView.OnScrollListener {
    final IMChatActivity activity;

    ChatListScrollListener(IMChatActivity iMChatActivity) {
        this.activity = iMChatActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // Starts as false, so any mismatch at idle clears atBottom.
        boolean isAtBottom = false;
        super.onScrollStateChanged(recyclerView, i);
        // State 0 is idle and 1 is dragging; other states are ignored.
        switch (i) {
            // idle: load older messages at the top, track whether the list sits at the bottom
            case 0:
                // History loads when the first visible position reaches 0, and only while
                // historyFinished is false. needLoadHistory is cleared before the load is
                // triggered.
                if (this.activity.layoutManager.findFirstVisibleItemPosition() == 0 && !this.activity.historyFinished) {
                    this.activity.needLoadHistory = false;
                    // This runs again on each later idle stop at the top, for as long as
                    // historyFinished stays false.
                    this.activity.loadHistory();
                }
                IMChatActivity iMChatActivity = this.activity;
                // The list counts as at the bottom only when the last visible position equals
                // itemCount - 1. With an empty adapter this compares against -1.
                if (this.activity.layoutManager.findLastVisibleItemPosition() == this.activity.adapter.getItemCount() - 1) {
                    isAtBottom = true;
                }
                // For example, with 20 items and last visible position 19, atBottom becomes true;
                // with position 17 it becomes false.
                iMChatActivity.atBottom = isAtBottom;
                // Reads atBottom, so it runs after the flag is updated.
                this.activity.updateMessageCountNotice();
                return;
            // dragging
            case 1:
                // Starting a drag hides the keyboard.
                this.activity.keyboardHelper.hideKeyboard();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
    }
}
