/*
 * Handles a tap on the chat title by calling clickConversationTitle on the activity's
 * conversation, with the activity passed in.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;

/**
 * Forwards a tap to the presenter, which receives the activity as its context for handling the
 * conversation title.
 */
final class ChatTitleClickListener implements View.OnClickListener {
    final IMChatActivity activity;

    ChatTitleClickListener(IMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Everything beyond this forwarding is decided by the conversation object.
        this.activity.conversation.clickConversationTitle(this.activity);
    }
}
