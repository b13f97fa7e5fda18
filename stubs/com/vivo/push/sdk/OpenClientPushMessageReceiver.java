// Stand-in for the vivo push SDK, which is not here (no push service reaches this host): lets the app's code run; the receiver of push events; none arrive here.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    /**
     * Drops every intent; the SDK's receiver dispatches pushes to these callbacks.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
    }

    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

    public abstract void onReceiveRegId(Context context, String regId);
}
