/*
 * Reacts to the input controller's expand state by setting chatRv's height and the vertical offset
 * of viewInputDecorateTop. The expanded branch takes its height from the input controller and then
 * calls updateChatLayout. The collapsed branch computes the height from screen metrics and resets
 * the strip without calling updateChatLayout.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.DeviceUtils;
import unnamed.OnInputExpandListener;

/**
 * Resizes the chat list when the input area expands or collapses, so the list always ends at the
 * top of the input area.
 */
final class ChatInputExpandListener implements OnInputExpandListener {
    final IMChatActivity activity;

    ChatInputExpandListener(IMChatActivity iMChatActivity) {
        this.activity = iMChatActivity;
    }

    @Override
    public final void onExpandChanged(boolean expanded) {
        if (expanded) {
            ViewGroup.LayoutParams layoutParams = this.activity.chatRv.getLayoutParams();
            // Expanded: the list height comes from the input controller, and the decoration strip
            // is lifted by the keyboard height so it stays above the keyboard.
            layoutParams.height = (int) this.activity.inputController.getChatListExpendHeight();
            // The params are set again so the changed height triggers a new layout pass.
            this.activity.chatRv.setLayoutParams(layoutParams);
            this.activity.viewInputDecorateTop.setTranslationY(-this.activity.keyboardHelper.getKeyboardHeight());
            this.activity.updateChatLayout();
            return;
        }
        // Collapsed: the list fills the screen minus the status bar and the input bar. For
        // example, 1920 - 60 - 150 = 1710 px.
        int inputHeight = this.activity.inputController.getInputHeight();
        ViewGroup.LayoutParams layoutParams2 = this.activity.chatRv.getLayoutParams();
        layoutParams2.height = (DeviceUtils.getScreenHeight(this.activity) - DeviceUtils.getStatusBarHeight((Context) this.activity)) - inputHeight;
        this.activity.chatRv.setLayoutParams(layoutParams2);
        // An offset of 0 puts the strip back at its layout position.
        this.activity.viewInputDecorateTop.setTranslationY(0.0f);
    }
}
