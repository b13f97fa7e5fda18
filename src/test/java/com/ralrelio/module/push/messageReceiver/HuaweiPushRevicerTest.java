/*
 * Starts the push module by calling onCreate on the generated DuPi$$ModulePushAppLike$$Proxy with
 * the Robolectric application. It then hands a UTF-8 JSON payload with title and content straight
 * to HuaweiPushRevicer.onPushMsg. The posted notification is read from the shadow
 * NotificationManager, and the badge count must go from 0 to 1. Sending the notification's content
 * intent and draining the main looper must bring the badge back to 0 and start the package's
 * launch activity.
 */
package com.ralrelio.module.push.messageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ralrelio.lifecycle.apt.proxy.DuPi$$ModulePushAppLike$$Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BadgeManager;

/**
 * A pushed message: the push module shows it in the "chat" channel, and a tap on it takes it off
 * the badge and opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiPushRevicerTest {

    @Test
    public void passThroughMessageIsShownAndATapOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new DuPi$$ModulePushAppLike$$Proxy().onCreate(app);
        // BadgeManager.getInstance is shared across tests, so it is reset to 0 and the count of 1
        // below then comes from this message alone.
        BadgeManager.getInstance().updateBadge(app, 0);

        new HuaweiPushRevicer().onPushMsg(app, "{\"title\":\"小肚皮\",\"content\":\"有新消息\"}".getBytes("UTF-8"), new Bundle());

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("chat"));
        // Exactly one notification: the message is shown once.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("chat", notification.getChannelId());
        assertEquals("有新消息", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, BadgeManager.getInstance().count);

        notification.contentIntent.send();
        // Idling the main looper lets whatever the send queued run before the badge and started
        // activity are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, BadgeManager.getInstance().count);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The expected component is the one the package manager gives as the package's launch
        // intent.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), started.getComponent());
    }
}
