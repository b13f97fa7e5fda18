/*
 * Receives Meizu push SDK callbacks. On registration, the push id from the status is reported to
 * PushTokenManager under the label "meizu". Arrived notifications are logged, and notifications
 * built by the SDK get their status bar icon from FixedResourceIds. The unregister, switch, tag
 * and alias status callbacks have empty bodies, so those results are ignored.
 */
package com.ralrelio.module.push.messageReceiver;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import unnamed.AppLogger;
import unnamed.PushTokenManager;
import unnamed.FixedResourceIds;

public class MeiZuPushMsgReceiver extends MzPushMessageReceiver {

    @Override
    public void onRegisterStatus(Context context, RegisterStatus s) {
        AppLogger.log("MeiZuPushMsgReceiver onRegister s " + s.toString());
        // The push id is reported on every registration callback, and the status is only logged,
        // not checked first.
        PushTokenManager.getInstance().reportDeviceToken(context, "meizu", s.getPushId());
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus s) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus s) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus s) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus s) {

    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder s) {
        // Only the status bar icon is changed, and the other builder settings keep the SDK's
        // values.
        s.setmStatusbarIcon(FixedResourceIds.DrawableIds.icon);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage s) {
        AppLogger.log("MeiZuPushMsgReceiver onNotificationArrived " + s.toString());
    }
}
