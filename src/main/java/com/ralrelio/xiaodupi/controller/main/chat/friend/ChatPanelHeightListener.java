/*
 * Keeps chatRv and viewInputDecorateTop in step with the input panel. When the panel is shown, the
 * list loses the panel's height and the strip is lifted by the same amount, unless the keyboard
 * listener is active. When it is hidden, the full height returns only if nothing else still covers
 * that space. It reads the layoutListening flag that ChatSoftKeyboardListener sets.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.DeviceUtils;
import unnamed.OnPanelHeightListener;

/**
 * Resizes the chat list when the input panel shows or hides.
 */
final class ChatPanelHeightListener implements OnPanelHeightListener {
    final IMChatActivity activity;

    ChatPanelHeightListener(IMChatActivity iMChatActivity) {
        this.activity = iMChatActivity;
    }

    @Override
    public final void onPanelHidden() {
        // The full height is only restored if neither the keyboard nor the emoji view is showing.
        if (!this.activity.keyboardHelper.isKeyboardShown() && !this.activity.inputController.expanded) {
            ViewGroup.LayoutParams layoutParams = this.activity.chatRv.getLayoutParams();
            // The same base height as the collapsed layout: the screen minus the input bar minus
            // the status bar.
            layoutParams.height = (DeviceUtils.getScreenHeight(this.activity) - this.activity.inputController.getInputHeight()) - DeviceUtils.getStatusBarHeight((Context) this.activity);
            this.activity.chatRv.setLayoutParams(layoutParams);
            this.activity.viewInputDecorateTop.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onPanelShown(int i) {
        // While the keyboard's layout listener is active, the keyboard listener owns the height,
        // so the panel height is not applied. updateChatLayout still runs in both cases.
        if (!this.activity.layoutListening) {
            ViewGroup.LayoutParams layoutParams = this.activity.chatRv.getLayoutParams();
            // For example, with a 600 px panel: 1920 - 150 - 60 - 600 = 1110 px. The strip moves
            // up by the same 600.
            layoutParams.height = (DeviceUtils.getScreenHeight(this.activity) - this.activity.inputController.getInputHeight()) - DeviceUtils.getStatusBarHeight((Context) this.activity) - i;
            this.activity.chatRv.setLayoutParams(layoutParams);
            this.activity.viewInputDecorateTop.setTranslationY((float) (-i));
        }
        this.activity.updateChatLayout();
    }
}
