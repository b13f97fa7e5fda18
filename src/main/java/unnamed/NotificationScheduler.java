/*
 * Shows a reminder either later or now. With a remind time, it schedules an alarm broadcast to
 * AlarmReceiver carrying the title, content, sound id and optional user id. Without one, it posts
 * a notification at once that opens the splash screen. That immediate path posts only when getUser
 * returns a user and the reminder's userId is null or equal to that user's id.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.ralrelio.xiaodupi.controller.start.SplashActivity;
import com.ralrelio.xiaodupi.utils.notification.AlarmReceiver;

import java.util.Date;

public final class NotificationScheduler {

    public static void showReminder(Context context, String title, String content, Date remindTime, final int requestCode, String userId, int soundId) {

        if (remindTime != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setAction("RemindAlarm");
            intent.putExtra("LevelRemindTitle", title);
            intent.putExtra("LevelRemindContent", content);
            intent.putExtra("LevelRemindSoundId", soundId);
            if (userId != null) {
                intent.putExtra("UserId", userId);
            }
            // FLAG_UPDATE_CURRENT with the caller's request code lets a repeat call with the same
            // code and intent reuse the pending intent with fresh extras. The alarm set below then
            // replaces the earlier one instead of adding another.
            PendingIntent pi = PendingIntent.getBroadcast(context.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // RTC takes wall-clock milliseconds and does not wake a sleeping device.
            alarmManager.set(AlarmManager.RTC, remindTime.getTime(), pi);
        }
        else { //right away
            if (UserManager.INSTANCE.getUser(context) != null && (userId == null || userId.equals(UserManager.INSTANCE.getUser(context).userId))) {
                Intent intent = new Intent(context, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
                // Defaults value 3 combines the default sound with default vibration.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default")
                        .setSmallIcon(R.drawable.icon)
                        .setAutoCancel(true)
                        .setDefaults(3)
                        .setTicker(content)
                        .setContentTitle(title);
                mBuilder.setChannelId("default");
                mBuilder = mBuilder.setContentText(content);
                mBuilder.setContentIntent(pendingIntent);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = mBuilder.build();
                if (soundId != -1) {
                    notification.sound = Uri.parse("android.resource://com.ralrelio.xiaodupi/raw/" + soundId);
                    // A custom raw sound is used only if the default-sound flag is cleared, so
                    // defaults are reset to vibration and lights.
                    notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
                }
                // The request code doubles as the notification id, so a later notice posted with
                // the same code replaces this one.
                notificationManager.notify(requestCode, notification);
            }
        }
    }

}
