/*
 * On each tap, shows or hides gengduoRL according to the activity's moreMenuShown flag, then
 * inverts the flag.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;

/**
 * Toggles the "more" menu; moreMenuShown must be flipped after setVisibility so the next tap reads
 * the state it just set.
 */
final class ChatMoreMenuToggleClickListener implements View.OnClickListener {
    final IMChatActivity activity;

    ChatMoreMenuToggleClickListener(IMChatActivity iMChatActivity) {
        this.activity = iMChatActivity;
    }

    @Override
    public final void onClick(View view) {
        // Toggles the "more" menu: 8 = GONE, 0 = VISIBLE
        this.activity.gengduoRL.setVisibility(this.activity.moreMenuShown ? 8 : 0);
        // For example, with the flag false the menu becomes visible and the flag turns true, so
        // the next tap hides it.
        this.activity.moreMenuShown = !this.activity.moreMenuShown;
    }
}
