/*
 * Receives the conversations the IM client loaded and hands them to ChatFragment through a posted
 * ChatConversationsApplyRunnable. It then walks fragment.conversations, looks up each
 * conversation's message by type and target id, and deletes that message once it is overtime.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.List;

import unnamed.ImCallbacks;
import unnamed.ImClient;
import unnamed.LoadingDialog;

/**
 * Conversation load callback. The loaded list is handed to the UI thread rather than applied here.
 */
final class ChatConversationsLoadedCallback implements ImCallbacks.ConversationLoadCallback {
    final ChatFragment fragment;
    /**
     * Loading dialog shown while conversations load. The posted runnable dismisses it after the
     * list is shown.
     */
    final LoadingDialog dialog;

    ChatConversationsLoadedCallback(ChatFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Needs the fragment to be attached, since getActivity() is used to reach the UI thread.
     */
    @Override
    public final void onConversationsLoaded(List<DPConversation> list) {
        // Only the posted runnable touches the list field used by the adapter, and the views.
        fragment.getActivity().runOnUiThread(new ChatConversationsApplyRunnable(this, list));
        // 遍历该用户下所有聊天
        for (DPConversation conversation : fragment.conversations) {
            // 获取该聊天的消息
            DPMessage message = ImClient.InstanceHolder.instance.getMessage(conversation.getConvType(), conversation.getTargetId());
            // 消息过期则删除
            if (message != null && message.isOverTime()) {
                // Only messages marked overtime are deleted. Conversations with no message are
                // skipped.
                ImClient.InstanceHolder.instance.deleteMessage(message);
            }
        }
    }
}
