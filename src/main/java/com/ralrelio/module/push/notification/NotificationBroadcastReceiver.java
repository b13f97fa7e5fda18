/*
 * Both notification actions lower the badge by one, clamped at zero, so a count of 0 stays 0 and 3
 * becomes 2. Only a tap then starts the app's launcher activity.
 */
package com.ralrelio.module.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BadgeManager;

/**
 * Gets the tap ("type" 1) and the swipe-away ("type" 2) of a push notification shown by
 * NotificationHelper: either one takes that notification off the launcher badge, and a tap opens
 * the app.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra("type", 0);
        // Any other type, or a missing one (read as 0), is ignored and leaves the badge alone.
        if (type != 1 && type != 2) {
            return;
        }
        BadgeManager badgeManager = BadgeManager.getInstance();
        badgeManager.updateBadge(context, Math.max(0, badgeManager.count - 1));
        if (type == 1) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                // Starting an activity from a receiver's context needs a new task.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launch);
            }
        }
    }
}
