/*
 * Receives Xiaomi push callbacks and keeps the latest message details and command results in
 * instance fields. The pass-through, click and arrival callbacks each copy the content and the
 * first non-empty value among topic, alias and user account. Arrival also shows the notification
 * through NotificationHelper and clears the SDK's copy. Command and registration results update
 * the registration id, alias, topic or accept time only on a zero result code.
 */
package com.ralrelio.module.push.messageReceiver;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import unnamed.AppLogger;
import unnamed.NotificationHelper;

public class XiaoMiMessageReceiver extends PushMessageReceiver {
    private String regId;
    /**
     * Each message updates at most one of topic, alias and userAccount, and the other two keep
     * values from earlier callbacks.
     */
    private String content, topic, alias, userAccount, acceptTimeStart, acceptTimeEnd;
    private long resultCode = -1L;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        AppLogger.log("XiaoMiMessageReceiver onReceivePassThroughMessage");
        content = message.getContent();
        // The else-if chain takes the first non-empty value. For example, a message with both a
        // topic and an alias sets only topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        AppLogger.log("XiaoMiMessageReceiver onNotificationMessageClicked");
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
        // The one-argument call clears every Xiaomi push notification for the app, not just the
        // clicked one.
        MiPushClient.clearNotification(context);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        AppLogger.log("XiaoMiMessageReceiver onNotificationMessageArrived title: "
                + message.getTitle() + " description:" + message.getDescription());
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
        // The message's notify id is reused for the local notification, and then the SDK
        // notification with that id is cleared, so the display goes through NotificationHelper.
        NotificationHelper.getInstance().showNotification(context,
                message.getTitle(), message.getDescription(), message.getNotifyId());
        MiPushClient.clearNotification(context, message.getNotifyId());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        AppLogger.log("XiaoMiMessageReceiver message " + message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list yields null. For example, a one-element list sets cmdArg1
        // and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only a result code of 0 updates a field, and any other code leaves the stored values
            // unchanged.
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            // Unsetting also stores the argument, so alias holds the alias that was just removed
            // rather than null.
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                acceptTimeStart = cmdArg1;
                acceptTimeEnd = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        AppLogger.log("XiaoMiMessageReceiver onReceiveRegisterResult");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Only register results are handled here. regId is set from the first argument on success,
        // the same as in onCommandResult.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        }
    }
}
