/*
 * Parses the check-in message response into a GetAssociationCheckInMessage with the shared
 * JsonConverter and stores it in the activity's checkInMessage field.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import com.ralrelio.xiaodupi.model.association.GetAssociationCheckInMessage;

import unnamed.RequestManager;
import unnamed.JsonConverter;

/**
 * Stores the check-in message from the response on the activity for later use; nothing is shown
 * here.
 */
final class ChatAssociationCheckInMessageCallback implements RequestManager.DataCallback {
    final IMChatActivity activity;

    ChatAssociationCheckInMessageCallback(IMChatActivity iMChatActivity) {
        this.activity = iMChatActivity;
    }

    @Override
    public final void onData(Object object) {
        // The response is converted with toString() before parsing, so it must print as its JSON
        // text. A null object throws here.
        this.activity.checkInMessage = JsonConverter.Holder.INSTANCE.fromJson(object.toString(), GetAssociationCheckInMessage.class);
    }
}
