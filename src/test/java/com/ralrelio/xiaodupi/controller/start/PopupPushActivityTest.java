/*
 * Tests where a tapped push notification leads. tap builds the push activity with a title extra,
 * expects it to finish itself, and returns the next activity started on the application. With no
 * user, the login StartActivity opens. With a user set, the first tap opens SplashActivity in a
 * new, cleared task and the second opens TabActivity with single-top only. tearDown clears the
 * user so the next test starts without one.
 */
package com.ralrelio.xiaodupi.controller.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.login.activity.StartActivity;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserManager;

/**
 * A tapped push notification: without a user it opens the login start screen; for a user, the first
 * tap goes through the splash in a new task, later taps straight to the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupPushActivityTest {

    @After
    public void tearDown() {
        UserManager.INSTANCE.setUser(null, RuntimeEnvironment.getApplication());
    }

    private Intent tap() {
        // The title extra marks this intent as coming from a push.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PopupPushActivity.class).putExtra("title", "hi");
        PopupPushActivity activity = Robolectric.buildActivity(PopupPushActivity.class, push).setup().get();
        assertTrue(activity.isFinishing());
        // The started intent is taken from the application's shadow, and each call takes the next
        // one, so the second tap reads its own intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withoutUserOpensLoginStart() {
        assertEquals(StartActivity.class.getName(), tap().getComponent().getClassName());
    }

    @Test
    public void firstTapGoesThroughSplashThenTabs() {
        User user = new User();
        user.userId = "7";
        // The user id "7" is the only field set on the user.
        UserManager.INSTANCE.setUser(user, RuntimeEnvironment.getApplication());

        Intent first = tap();
        assertEquals(SplashActivity.class.getName(), first.getComponent().getClassName());
        // Flags are compared exactly, so any added flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, first.getFlags());
        Intent second = tap();
        assertEquals(TabActivity.class.getName(), second.getComponent().getClassName());
        // Only single-top is expected on the later tap, with no new or cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, second.getFlags());
    }
}
