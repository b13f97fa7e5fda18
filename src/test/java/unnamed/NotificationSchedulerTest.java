/*
 * Checks NotificationScheduler.showReminder in its two modes. With a future time, it schedules an
 * alarm whose PendingIntent targets AlarmReceiver, and it posts nothing yet. The test then makes
 * the app's process look cached in the background, calls the receiver directly and waits for the
 * notification. Without a time, showReminder posts at once, but only when the uid it names is the
 * logged-in user. tearDown clears the user so no login carries over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.utils.notification.AlarmReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.Date;

/**
 * Local reminders (the salary reminder of the profession reward): a reminder with a time becomes an
 * alarm for AlarmReceiver, which posts the notification when it fires while the app is in the
 * background, on a channel that the app has created; a reminder for now is posted only for the
 * logged-in user it names.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSchedulerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records every posted notification; both tests read from it by count and by id.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @After
    public void tearDown() {
        UserManager.INSTANCE.setUser(null, app);
    }

    /**
     * Logs in a User that has only its userId set, which is all these reminders need.
     */
    private void login(String uid) {
        User user = new User();
        user.userId = uid;
        UserManager.INSTANCE.setUser(user, app);
    }

    @Test
    public void timedReminderFiresThroughAlarmReceiver() throws Exception {
        login("7");
        // One hour ahead, so the reminder is a timed one and the alarm's trigger time must equal
        // it exactly.
        Date at = new Date(System.currentTimeMillis() + 3600000L);
        NotificationScheduler.showReminder(app, "小肚皮", "发工资的时间到咯", at, 1, null, R.raw.alarm);

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(at.getTime(), alarm.triggerAtTime);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
        // Scheduling the alarm alone must not post anything.
        assertEquals(0, notifications.size());

        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.processName = app.getPackageName();
        // IMPORTANCE_CACHED puts the app's process outside the foreground, which is the case in
        // which the receiver posts.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        new AlarmReceiver().onReceive(app, intent);
        // Waits up to 100 × 50 ms = 5 s, since the notification may be posted after onReceive
        // returns.
        for (int i = 0; i < 100 && notifications.size() == 0; i++) {
            Thread.sleep(50);
        }
        // The notification the receiver posted is read back under id 0.
        Notification notification = notifications.getNotification(0);
        assertEquals("小肚皮", shadowOf(notification).getContentTitle());
        assertEquals("发工资的时间到咯", shadowOf(notification).getContentText());
        // The sound is a resource Uri built from the package name and the raw resource id.
        assertEquals(Uri.parse("android.resource://com.ralrelio.xiaodupi/raw/" + R.raw.alarm), notification.sound);
        // Android 8+ shows a notification only on a channel that the app has created.
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void immediateReminderOnlyForTheNamedLoggedInUser() {
        // No user is logged in yet, so this reminder is not posted; the next one names uid 8 while
        // uid 7 is logged in.
        NotificationScheduler.showReminder(app, "t", "c", null, 3, null, -1);
        login("7");
        NotificationScheduler.showReminder(app, "t", "c", null, 3, "8", -1);
        assertEquals(0, notifications.size());

        // The named uid matches the login, so the reminder is posted at once under id 3. The -1
        // sound gives a notification with no sound.
        NotificationScheduler.showReminder(app, "t", "c", null, 3, "7", -1);
        Notification notification = notifications.getNotification(3);
        assertEquals("c", shadowOf(notification).getContentText());
        assertNull(notification.sound);
    }
}
