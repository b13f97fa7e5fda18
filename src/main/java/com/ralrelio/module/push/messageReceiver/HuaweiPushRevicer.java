/*
 * Handles callbacks from the Huawei push channel. A new token is reported to PushTokenManager
 * under the label "huawei". Pass-through payloads are parsed as JSON and shown as local
 * notifications. Notification events send a UI-update broadcast and cancel the clicked
 * notification. Connection state changes are only logged.
 */
package com.ralrelio.module.push.messageReceiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

import org.json.JSONObject;

import unnamed.NotificationHelper;
import unnamed.PushTokenManager;

/**
 * 接收华为PUSH服务通道发送的相关消息，包括通道建立状态、Token响应、透传消息和通知栏消息点击事件等。
 */
public class HuaweiPushRevicer extends PushReceiver {
	@Override
	public void onToken(Context context, String token, Bundle extras) {
		String belongId = extras.getString("belongId");
		Log.i("HuaweiPushRevicer", "belongId为:" + belongId);
		Log.i("HuaweiPushRevicer", "Token为:" + token);
        PushTokenManager.getInstance().reportDeviceToken(context, "huawei", token);
	}

	@Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
    }

	@Override
	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		try {
			// Decoding and JSON parsing share one try block, so a malformed payload is printed and
			// no notification is shown. The method returns false either way.
			String content = new String(msg, "UTF-8");
			Log.i("HuaweiPushRevicer", "收到PUSH透传消息,消息内容为:" + content);
			// PUSH消息透传的内容
			JSONObject json = new JSONObject(content);
            // optString yields an empty string for a missing title or content. The id is the
            // current time in milliseconds cast to int, which keeps only the low 32 bits, so it
            // can be negative.
            NotificationHelper.getInstance().showNotification(context, json.optString("title"),
                    json.optString("content"), (int)System.currentTimeMillis());
		} catch (Exception e) {
			// 消息内容解析异常
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onEvent(Context context, Event event, Bundle extras) {

        // This broadcast, with type 3, goes out for every event, before the event type is checked.
        Intent updateintent = new Intent();
        updateintent.setAction("action.updateUI");
        updateintent.putExtra("type", 3);
        updateintent.putExtra("pushMsg", "收到通知栏消息点击事件");
        context.sendBroadcast(updateintent);


		if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
		    // 删除通知栏消息
            int notifyId = extras.getInt("pushNotifyId", 0);
            Log.i("HuaweiPushRevicer", "收到通知栏消息点击事件,notifyId:" + notifyId);
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
		}
		extras.getString("pushMsg");
		super.onEvent(context, event, extras);
	}

	@Override
	public void onPushState(Context context, boolean pushState) {
		Log.i("TAG", "Push连接状态为:" + pushState);
	}
}
