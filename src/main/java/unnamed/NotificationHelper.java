/*
 * Posts notifications and creates notification channels. showNotification builds a notification on
 * the fixed channel "chat"; tapping it or swiping it away each sends a one-shot broadcast to
 * NotificationBroadcastReceiver, and posting it raises the shared BadgeManager count. On Android O
 * and later a channel with that id has to exist, made through createChannel, before these
 * notifications can show.
 */
package unnamed;

import android.support.v4.app.NotificationCompat;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.ralrelio.module.push.notification.NotificationBroadcastReceiver;

public final class NotificationHelper {
    private static NotificationHelper instance = null;

    private NotificationHelper() {
    }

    /**
     * Synchronized so concurrent first calls still create a single instance; the posting methods
     * are static and do not need it.
     */
    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public static void showNotification(Context context, String title, String content, int notificationId) {
        // Clicks and dismissals are both reported to NotificationBroadcastReceiver
        Intent intent = new Intent(context, NotificationBroadcastReceiver.class);
        intent.setAction("notification_clicked");
        // The type extra, 1 for a tap and 2 for a dismissal, lets the receiver tell the two events
        // apart.
        intent.putExtra("type", 1);
        // Both intents use request code 0
        // but differ by action, so they stay distinct PendingIntents.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Intent intent2 = new Intent(context, NotificationBroadcastReceiver.class);
        intent2.setAction("notification_cancelled");
        intent2.putExtra("type", 2);
        PendingIntent broadcast2 = PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_ONE_SHOT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "chat").setContentTitle(title).setContentText(content).setWhen(System.currentTimeMillis()).setSmallIcon(FixedResourceIds.DrawableIds.icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), FixedResourceIds.DrawableIds.icon));
        NotificationCompat.Builder notificationBuilder = builder.setAutoCancel(true);
        notificationBuilder.setNumber(5);
        notificationBuilder.setContentIntent(broadcast);
        notificationBuilder.setDeleteIntent(broadcast2);
        // Posting again with the same notificationId replaces the earlier notification instead of
        // adding another.
        notificationManager.notify(notificationId, notificationBuilder.build());
        BadgeManager badgeManager = BadgeManager.getInstance();
        // Each posted notification raises the shared count by one and pushes the new total, so a
        // count of 2 becomes a badge of 3.
        badgeManager.count++;
        badgeManager.updateBadge(context, badgeManager.count);
    }

    public static void createChannel(Context context, String channelId, String channelName) {
        // Channels only exist from API 26; on older devices the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, 5);
            ((NotificationManager) context.getSystemService("notification")).createNotificationChannel(notificationChannel);
        }
    }
}
