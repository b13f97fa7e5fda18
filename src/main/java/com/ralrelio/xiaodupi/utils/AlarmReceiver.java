/*
 * Handles an alarm broadcast on a new background thread: unless the app is in the foreground, an
 * intent whose action is "RemindAlarm" becomes a notification built from its title, content, user
 * id and sound id extras.
 */
package com.ralrelio.xiaodupi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.NotificationUtils;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        LogUtil.debug("alarm fire");

        // The Runnable reads the intent through this final local; onReceive returns as soon as the
        // thread starts.
        final Intent finalIntent = intent;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // No reminder notification while the app is in the foreground
                if (!AppUtils.isAppInForeground(context)) {

                    String action = finalIntent.getAction();
                    // getExtras() and getAction() are used unchecked, so the intent must carry
                    // extras and an action; absent keys give null for the user id and 0 for the
                    // sound id.
                    String userId = finalIntent.getExtras().getString("UserId");
                    int reminSoundId = finalIntent.getExtras().getInt("LevelRemindSoundId");

                    if (action.equals("RemindAlarm")) {
                        String levelRemindTitle = finalIntent.getStringExtra("LevelRemindTitle");
                        String levelRemindContent = finalIntent.getStringExtra("LevelRemindContent");

                        NotificationUtils.showNotification(context, levelRemindTitle, levelRemindContent, null, 0, false, userId, reminSoundId);
                    }
                }
            }
        });
        thread.start();
    }
}
