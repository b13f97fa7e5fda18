/*
 * Handles a reminder broadcast on a new thread: if the app is not in the foreground and the action
 * is RemindAlarm, it shows a reminder built from the intent's UserId, LevelRemindSoundId, title
 * and content extras.
 */
package com.ralrelio.xiaodupi.utils.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ImageSizeUtil;
import unnamed.AppLogger;
import unnamed.NotificationScheduler;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        AppLogger.log("alarm fire");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown while the app is in the foreground, and actions other than
                // RemindAlarm are ignored.
                if (!ImageSizeUtil.isAppForeground(context)) {
                    String action = intent.getAction();
                    String childId = intent.getExtras().getString("UserId");
                    int levelRemindSoundId = intent.getExtras().getInt("LevelRemindSoundId");

                    if (action.equals("RemindAlarm")) {
                        String title = intent.getStringExtra("LevelRemindTitle");
                        String message = intent.getStringExtra("LevelRemindContent");
                        // Passes null and 0 for the fourth and fifth arguments.
                        NotificationScheduler.showReminder(context, title, message, null, 0, childId, levelRemindSoundId);
                    }
                }
            }
        }).start();
    }
}
