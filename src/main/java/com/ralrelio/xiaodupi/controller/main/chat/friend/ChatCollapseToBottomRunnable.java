/*
 * Returns the chat screen to its resting layout. It hides the keyboard, sizes chatRv to the screen
 * height minus the input bar and the status bar, scrolls to the last message and refreshes the
 * message count notice.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.DeviceUtils;

/**
 * Collapses the input area, restores the full list height, and jumps to the last message.
 */
final class ChatCollapseToBottomRunnable implements Runnable {
    final IMChatActivity activity;

    ChatCollapseToBottomRunnable(IMChatActivity iMChatActivity) {
        this.activity = iMChatActivity;
    }

    @Override
    public final void run() {
        this.activity.keyboardHelper.hideKeyboard();
        ViewGroup.LayoutParams layoutParams = this.activity.chatRv.getLayoutParams();
        // For example, 1920 - 150 - 60 = 1710 px. No keyboard height is subtracted, matching the
        // keyboard hidden just above.
        layoutParams.height = (DeviceUtils.getScreenHeight(this.activity) - this.activity.inputController.getInputHeight()) - DeviceUtils.getStatusBarHeight((Context) this.activity);
        this.activity.chatRv.setLayoutParams(layoutParams);
        // With an empty adapter this scrolls to position -1. atBottom is then forced to true
        // without checking.
        this.activity.chatRv.scrollToPosition(this.activity.adapter.getItemCount() - 1);
        this.activity.atBottom = true;
        // Runs after atBottom is set, so the notice reflects the bottom position.
        this.activity.updateMessageCountNotice();
    }
}
