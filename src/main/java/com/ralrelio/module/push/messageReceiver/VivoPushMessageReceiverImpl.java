package com.ralrelio.module.push.messageReceiver;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import unnamed.Logger2;

/**
 * vivo receiver. The regId is only logged here and is not reported to the token manager.
 */
public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        Logger2.log("VivoPushMessageReceiverImpl onNotificationMessageClicked");
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Logger2.log("VivoPushMessageReceiverImpl onReceiveRegId : " + regId);
    }
}
