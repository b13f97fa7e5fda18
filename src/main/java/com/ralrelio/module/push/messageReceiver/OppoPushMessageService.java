/*
 * Receives OPPO push service messages of three kinds: command, app and SPT data. Each one is
 * handed to the PushService base implementation and then its content is logged. Every override is
 * final, so subclasses cannot change this order.
 */
package com.ralrelio.module.push.messageReceiver;

import android.content.Context;

import com.coloros.mcssdk.PushService;

import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;
import unnamed.AppLogger;

public class OppoPushMessageService extends PushService {
    @Override
    public final void processMessage(Context context, CommandMessage appMessage) {
        super.processMessage(context, appMessage);
        AppLogger.log("OPPO process App CommandMessage content"+appMessage.getContent());
    }

    @Override
    public final void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context,appMessage);
        AppLogger.log("OPPO process AppMessage content"+appMessage.getContent());
    }

    @Override
    public final void processMessage(Context context, SptDataMessage sptDataMessage) {
        // Only the SPT data message is passed the application context instead of the context it
        // was given.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        AppLogger.log("OPPO process SptDataMessage content"+sptDataMessage.getContent());
    }
}
