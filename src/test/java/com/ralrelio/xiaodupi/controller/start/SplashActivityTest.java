/*
 * Drives the splash screen through its skip button and checks which activity it starts next. The
 * result depends on whether UserManager holds a user and on the data of the launching intent. Each
 * test builds its own intent and, if needed, stores a user first. It then calls skip, which
 * asserts the splash finished and returns the started intent. The user lives in the UserManager
 * singleton, so tearDown clears it after every test.
 */
package com.ralrelio.xiaodupi.controller.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.login.activity.StartActivity;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FingerTap;
import unnamed.UserManager;

/**
 * The launcher: skipping the splash leads to the login start screen without a stored user, and to
 * the main tabs with one (on the station tab when opened by a "rong" link).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        // Clears the shared singleton, otherwise a user stored by one test would still be present
        // in withoutUserOpensLoginStart whenever that test runs later.
        UserManager.INSTANCE.setUser(null, RuntimeEnvironment.getApplication());
    }

    private Intent skip(Intent intent) {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Tapping R.id.skip_btn is what triggers navigation. If nothing was started,
        // getNextStartedActivity returns null and the callers' getComponent() throws a
        // NullPointerException.
        FingerTap.tap(activity.findViewById(R.id.skip_btn));
        assertTrue(activity.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void storeUser() {
        User user = new User();
        // Only userId is filled in, so the routing to tabs is expected to need nothing more than a
        // stored user.
        user.userId = "42";
        UserManager.INSTANCE.setUser(user, RuntimeEnvironment.getApplication());
    }

    @Test
    public void withoutUserOpensLoginStart() {
        Intent next = skip(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withUserOpensTabs() {
        storeUser();
        Intent next = skip(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        // A plain launch carries no TabTypeName extra, leaving the tab choice to TabActivity.
        assertEquals(null, next.getStringExtra("TabTypeName"));
    }

    @Test
    public void rongLinkOpensStationTab() {
        storeUser();
        // This intent has no component, only ACTION_VIEW and a rong URI. buildActivity still
        // creates SplashActivity from it.
        Intent next = skip(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://open")));
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("station", next.getStringExtra("TabTypeName"));
        // Masks out only the CLEAR_TOP bit, so other flags may be set as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
