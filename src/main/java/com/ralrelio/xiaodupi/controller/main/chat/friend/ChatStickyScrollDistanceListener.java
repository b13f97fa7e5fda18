/*
 * Called by NRStickyLayout with a scroll distance. It moves chatRv up by that distance and places
 * viewInputDecorateTop according to whether the keyboard is shown.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.sticklayout.NRStickyLayout;

/**
 * Moves the list with the sticky layout's scroll distance. While the keyboard is shown, the
 * decoration strip is offset by the keyboard height plus that distance; otherwise it is reset to
 * 0.
 */
final class ChatStickyScrollDistanceListener implements NRStickyLayout.OnScrollDistanceListener {
    final IMChatActivity activity;

    ChatStickyScrollDistanceListener(IMChatActivity iMChatActivity) {
        this.activity = iMChatActivity;
    }

    @Override
    public final void onScrollChanged(int i) {
        // A positive distance moves the list up by that many pixels.
        this.activity.chatRv.setTranslationY((float) (-i));
        if (this.activity.keyboardHelper.isKeyboardShown()) {
            // For example, an 800 px keyboard and a distance of 100 give an offset of -900.
            this.activity.viewInputDecorateTop.setTranslationY(((float) (-this.activity.keyboardHelper.getKeyboardHeight())) - ((float) i));
        } else {
            this.activity.viewInputDecorateTop.setTranslationY(0.0f);
        }
    }
}
