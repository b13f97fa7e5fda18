/*
 * Receives vivo push callbacks and only logs them, both notification clicks and the registration
 * id, which is not stored or reported here.
 */
package com.ralrelio.module.push.messageReceiver;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import unnamed.AppLogger;

public class VivoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        AppLogger.log("VivoPushMessageReceiverImpl onNotificationMessageClicked");
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        AppLogger.log("VivoPushMessageReceiverImpl onReceiveRegId : " + regId);
    }
}
