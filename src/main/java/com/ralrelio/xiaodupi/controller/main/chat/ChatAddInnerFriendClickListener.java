/*
 * Forwards any click on the view it is set on to the fragment's clickAddBtn handler.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.view.View;

final class ChatAddInnerFriendClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ChatAddInnerFriendClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Runs the same handler as the add button binding.
        fragment.clickAddBtn();
    }
}
