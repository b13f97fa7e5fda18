/*
 * Runs when the user confirms the share dialog, with the text they may have typed. The shared
 * content is sent to the chosen conversation first. Only if that succeeds and the text is not
 * empty is the text sent as a second message, whose result SendCompleteListener handles. If the
 * text is empty, or the first send fails, the activity closes right after the first send. For
 * example, text "hi" sends two messages, content then "hi", while empty text sends only the
 * content.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;

import unnamed.TipsDialogUtils;
import unnamed.ImMessageSender;
import unnamed.ImMessageResendQueue;
import unnamed.UserManager;

final class ShareConfirmListener implements TipsDialogUtils.TextListener {
    final BaseSelectConversationActivity.ConversationAdapter owner;
    final DPConversation conversation;

    ShareConfirmListener(BaseSelectConversationActivity.ConversationAdapter conversationadapter, DPConversation item) {
        owner = conversationadapter;
        conversation = item;
    }

    @Override
    public final void onTextEntered(final String text) {
        // getShareContent is called at confirm time, and the message goes to the conversation's
        // target id and type.
        DPMessage message = DPMessage.obtain(conversation.getTargetId(), conversation.getConvType(), owner.getActivity().getShareContent());
        // The sender is shown as the current user, wrapped as a DPFriend.
        message.setUser(new DPFriend(UserManager.INSTANCE.getUser(owner.getActivity())));
        ImMessageSender sender = ImMessageSender.create(owner.getActivity());
        // The listener is assigned before sendMessage is called below, so the send's result is
        // delivered to it.
        sender.listener = new ImMessageResendQueue.MessageQueueListener() {
            @Override
            public final void onSendSuccess() {
                // isEmpty is true for both null and "", so no text message is sent for either.
                if (TextUtils.isEmpty(text)) {
                    owner.getActivity().showShareSuccessToast();
                    ((InputMethodManager) owner.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(owner.getActivity().friendListRV.getWindowToken(), 0);
                    owner.getActivity().setResult(-1);
                    owner.getActivity().finish();
                    return;
                }
                DPMessage inputMessage = DPMessage.obtain(conversation.getTargetId(), conversation.getConvType(), TextMessage.obtain(text));
                inputMessage.setUser(new DPFriend(UserManager.INSTANCE.getUser(owner.getActivity())));
                // A new sender is created for the text, with its own listener.
                ImMessageSender inputSender = ImMessageSender.create(owner.getActivity());
                inputSender.listener = new SendCompleteListener(owner, conversation);
                inputSender.sendMessage(inputMessage);
            }

            @Override
            public final void onSendError(int state, String msg) {
                // A failed first send stops the chain here, so the typed text is never sent.
                owner.getActivity().onShareResult(state, msg, conversation);
                ((InputMethodManager) owner.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(owner.getActivity().friendListRV.getWindowToken(), 0);
                owner.getActivity().setResult(-1);
                owner.getActivity().finish();
            }

            @Override
            public final void onSendProgress(DPMessage body, int percent) {
            }
        };
        sender.sendMessage(message);
    }
}
