package com.ralrelio.xiaodupi.controller.main.chat.friend;

import com.ralrelio.xiaodupi.model.association.GetAssociationCheckInMessage;

import unnamed.ApiRequest;
import unnamed.JsonConverter;

/**
 * Stores the check-in message from the response on the activity for later use; nothing is shown
 * here.
 */
final class IMChatActivityClosure23 implements ApiRequest.JsonCallback {
    final IMChatActivity activity;

    IMChatActivityClosure23(IMChatActivity iMChatActivity) {
        this.activity = iMChatActivity;
    }

    @Override
    public final void onData(Object object) {
        this.activity.checkInMessage = JsonConverter.JsonConverterHolder.JsonConverterImpl.fromJson(object.toString(), GetAssociationCheckInMessage.class);
    }
}
