/*
 * Handles the outcome of the second message of a share, the typed text sent after the shared
 * content has gone through. Either way it closes the picker with RESULT_OK: on success after the
 * subclass's success toast, on failure after passing the error to onShareResult. Progress updates
 * are ignored.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.view.inputmethod.InputMethodManager;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import unnamed.ImMessageResendQueue;

final class SendCompleteListener implements ImMessageResendQueue.MessageQueueListener {
    /**
     * Gives access, through getActivity, to the picker activity whose hooks and list view are
     * used.
     */
    final BaseSelectConversationActivity.ConversationAdapter owner;
    /**
     * The conversation being shared into, passed back to onShareResult on failure.
     */
    final DPConversation conversation;

    SendCompleteListener(BaseSelectConversationActivity.ConversationAdapter conversationadapter, DPConversation dpconversation) {
        owner = conversationadapter;
        conversation = dpconversation;
    }

    @Override
    public final void onSendSuccess() {
        // The soft keyboard is hidden using the list's window token, which serves for any view in
        // this window.
        owner.getActivity().showShareSuccessToast();
        ((InputMethodManager) owner.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(owner.getActivity().friendListRV.getWindowToken(), 0);
        // -1 is Activity.RESULT_OK, and the error path returns it as well.
        owner.getActivity().setResult(-1);
        owner.getActivity().finish();
    }

    @Override
    public final void onSendError(int state, String msg) {
        owner.getActivity().onShareResult(state, msg, conversation);
        ((InputMethodManager) owner.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(owner.getActivity().friendListRV.getWindowToken(), 0);
        owner.getActivity().setResult(-1);
        owner.getActivity().finish();
    }

    @Override
    public final void onSendProgress(DPMessage body, int percent) {
    }
}
