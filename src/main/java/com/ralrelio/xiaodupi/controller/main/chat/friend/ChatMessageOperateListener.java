/*
 * Connects one message view's action hooks to IMChatActivity through the adapter. canOperate gates
 * actions on the activity's scrollOffset, and onOperated passes the message and the holder's
 * current position to onMessageOperated.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView;

/**
 * Message action hook bound to one view holder.
 */
final class ChatMessageOperateListener implements ChatMessageBaseView.OperateListener {
    final IMChatActivity.MessageAdapter adapter;
    final IMChatActivity.MessageAdapter.MessageViewHolder holder;
    /**
     * Fixed when the listener is created, so it stays the message given here even if the holder is
     * bound to another one later.
     */
    final DPMessage message;

    ChatMessageOperateListener(IMChatActivity.MessageAdapter messageAdapter, IMChatActivity.MessageAdapter.MessageViewHolder messageViewHolder, DPMessage dPMessage) {
        this.adapter = messageAdapter;
        this.holder = messageViewHolder;
        this.message = dPMessage;
    }

    @Override
    public final void onOperated() {
        // The position is read at action time, not bind time, so it follows any item moves. It can
        // be NO_POSITION if the holder has been detached.
        this.adapter.activity.onMessageOperated(this.holder.getAdapterPosition(), this.message);
    }

    @Override
    public final boolean canOperate() {
        // Actions are only allowed while scrollOffset is not positive.
        return this.adapter.activity.scrollOffset <= 0.0f;
    }
}
