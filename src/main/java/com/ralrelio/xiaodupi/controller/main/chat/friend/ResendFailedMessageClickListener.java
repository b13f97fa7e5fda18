/*
 * Resends a failed chat message: each listener captures one message and, on tap, passes it to
 * IMChatActivity.resendMessage through the adapter's activity field.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * Passes the tapped message to the activity through the adapter's back-reference.
 */
final class ResendFailedMessageClickListener implements View.OnClickListener {
    final IMChatActivity.MessageAdapter adapter;
    final DPMessage message;

    ResendFailedMessageClickListener(IMChatActivity.MessageAdapter messageAdapter, DPMessage dPMessage) {
        this.adapter = messageAdapter;
        this.message = dPMessage;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.activity.resendMessage(this.message);
    }
}
