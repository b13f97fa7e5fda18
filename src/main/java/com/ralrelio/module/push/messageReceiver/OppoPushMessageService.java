package com.ralrelio.module.push.messageReceiver;

import android.content.Context;

import com.coloros.mcssdk.PushService;

import unnamed.OppoAppMessage;
import unnamed.OppoCommandMessage;
import unnamed.OppoSptDataMessage;
import unnamed.Logger2;

/**
 * OPPO service. Each override calls the base handler first, so the SDK's default processing runs
 * before the message content is logged.
 */
public class OppoPushMessageService extends PushService {
    @Override
    public final void a(Context context, OppoCommandMessage appMessage) {
        super.a(context, appMessage);
        Logger2.log("OPPO process App CommandMessage content"+appMessage.content);
    }

    @Override
    public final void a(Context context, OppoAppMessage appMessage) {
        super.a(context,appMessage);
        Logger2.log("OPPO process AppMessage content"+appMessage.content);
    }

    @Override
    public final void a(Context context, OppoSptDataMessage sptDataMessage) {
        // Only this variant passes the application context to the base class.
        super.a(context.getApplicationContext(), sptDataMessage);
        Logger2.log("OPPO process SptDataMessage content"+sptDataMessage.content);
    }
}
