/*
 * Adjusts the chat layout to the soft keyboard and manages the activity's global layout listener
 * on the chat input's view tree. onKeyboardShown registers the activity, sets layoutListening,
 * shrinks chatRv by the keyboard height and lifts viewInputDecorateTop. onKeyboardHidden reverses
 * this and restores the full height only when the panel is not marked as shown.
 * ChatPanelHeightListener reads layoutListening so that it leaves the layout alone while the
 * keyboard controls it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.DeviceUtils;
import unnamed.OnSoftKeyboardListener;

/**
 * Resizes the chat list when the soft keyboard appears or disappears.
 */
final class ChatSoftKeyboardListener implements OnSoftKeyboardListener {
    final IMChatActivity activity;

    ChatSoftKeyboardListener(IMChatActivity iMChatActivity) {
        this.activity = iMChatActivity;
    }

    @Override
    public final void onKeyboardHidden() {
        // Only acts if onKeyboardShown registered the layout listener, so the listener is never
        // removed twice.
        if (this.activity.layoutListening) {
            this.activity.layoutListening = false;
            // Removes the same activity instance that onKeyboardShown added.
            this.activity.inputController.getEtChat().getViewTreeObserver().removeOnGlobalLayoutListener(this.activity);
            // The full height is only restored when neither the keyboard nor the panel is still
            // marked as showing; otherwise another listener owns the layout.
            if (!this.activity.keyboardHelper.isKeyboardShown() && !this.activity.inputController.funcLayoutShown) {
                ViewGroup.LayoutParams layoutParams = this.activity.chatRv.getLayoutParams();
                layoutParams.height = (DeviceUtils.getScreenHeight(this.activity) - this.activity.inputController.getInputHeight()) - DeviceUtils.getStatusBarHeight((Context) this.activity);
                this.activity.chatRv.setLayoutParams(layoutParams);
                // Resetting to 0 undoes the lift applied in onKeyboardShown.
                this.activity.viewInputDecorateTop.setTranslationY(0.0f);
            }
        }
    }

    @Override
    public final void onKeyboardShown(int i) {
        // The activity is registered as a global layout listener while the keyboard is up. The
        // layoutListening flag records this so onKeyboardHidden can unregister it.
        this.activity.layoutListening = true;
        this.activity.inputController.getEtChat().getViewTreeObserver().addOnGlobalLayoutListener(this.activity);
        ViewGroup.LayoutParams layoutParams = this.activity.chatRv.getLayoutParams();
        // For example, 1920 - 150 - 60 - 800 = 910 px. The decoration strip is lifted by the same
        // keyboard height.
        layoutParams.height = (DeviceUtils.getScreenHeight(this.activity) - this.activity.inputController.getInputHeight()) - DeviceUtils.getStatusBarHeight((Context) this.activity) - i;
        this.activity.chatRv.setLayoutParams(layoutParams);
        this.activity.viewInputDecorateTop.setTranslationY((float) (-i));
        // Called after the new height and offset are set, so it works with the resized list.
        this.activity.updateChatLayout();
    }
}
