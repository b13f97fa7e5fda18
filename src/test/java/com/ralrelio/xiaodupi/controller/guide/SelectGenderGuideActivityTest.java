/*
 * A first-run screen where the user picks a gender is driven through one click on its boy button,
 * with a fake API server scripted to answer either with success or with failure. setUp starts the
 * server and signs in user 7. Each test scripts the xdpLogin/InitXdpGender reply first and then
 * calls pickBoy. pickBoy waits for the screen to finish, which it does in both outcomes. Only
 * after that are the stored user and the per-user preference checked.
 */
package com.ralrelio.xiaodupi.controller.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * First-run gender choice: the pick is sent to xdpLogin/InitXdpGender; on success the user gets
 * the gender and the server's avatar, on failure the screen closes and nothing changes.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectGenderGuideActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so each test's scripted replies and recorded forms
     * start out empty.
     */
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        User user = new User();
        user.userId = "7";
        // The id 7 set here is the suffix of the preference key "isSelectedGender7" that both
        // tests read.
        UserManager.INSTANCE.setUser(user, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        api.stop();
    }

    /**
     * The request check runs before any outcome check, so a click that never reached the server
     * fails here in either test. The waitFor result is asserted so that a screen that never
     * finishes fails at once rather than as a stale user later.
     */
    private SelectGenderGuideActivity pickBoy() throws InterruptedException {
        SelectGenderGuideActivity activity = Robolectric.buildActivity(SelectGenderGuideActivity.class).setup().get();
        activity.findViewById(R.id.btn_select_boy).performClick();
        assertTrue(FakeApiServer.waitFor(activity::isFinishing));
        assertEquals("1", api.form("xdpLogin/InitXdpGender").get("xdp_gender"));
        return activity;
    }

    @Test
    public void pickSavesGenderAndAvatar() throws Exception {
        api.reply("xdpLogin/InitXdpGender", "{\"user_info\":{\"uid\":\"7\",\"image_small\":\"http://img/7s.png\"}}");
        pickBoy();
        User user = UserManager.INSTANCE.getUser(RuntimeEnvironment.getApplication());
        assertEquals(1, user.gender);
        assertEquals("http://img/7s.png", user.avatarUrl);
        assertTrue(PreferenceUtils.get(RuntimeEnvironment.getApplication(), "isSelectedGender7", false));
    }

    @Test
    public void failedPickChangesNothing() throws Exception {
        // A refusal with code 1 must leave the user's gender at 0, its value on a fresh User, and
        // must leave the preference unset.
        api.fail("xdpLogin/InitXdpGender", 1, "{}", "busy");
        pickBoy();
        assertEquals(0, UserManager.INSTANCE.getUser(RuntimeEnvironment.getApplication()).gender);
        assertEquals(false, PreferenceUtils.get(RuntimeEnvironment.getApplication(), "isSelectedGender7", false));
    }
}
