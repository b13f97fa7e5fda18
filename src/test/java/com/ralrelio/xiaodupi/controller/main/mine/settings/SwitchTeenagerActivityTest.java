/*
 * Turns teenager mode on through the switch screen. The test calls the switch handler directly and
 * presses the dialog's right button. It then checks the open flag that was sent, waits for the
 * screen to finish, and expects the user manager's flagged field to be set. flagged is reset
 * before and after each test, so a true value can only come from this test's run.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralrelio.component.base.model.user.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FakeApiServer;
import unnamed.R;
import unnamed.UserManager;

/**
 * Teenager mode: after the user confirms, the switch is sent (xdp/setUserTeenager) and the mode
 * the server answers with is the one kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchTeenagerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
        UserManager.INSTANCE.flagged = false;
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.flagged = false;
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void confirmedSwitchTurnsTheModeOn() {
        // The reply says is_teenager 1, and the test expects this answer to be the mode that is
        // kept.
        server.reply("xdp/setUserTeenager", "{\"is_teenager\":1}");
        SwitchTeenagerActivity activity = Robolectric.buildActivity(SwitchTeenagerActivity.class).setup().get();
        activity.clickSwitchBtn();
        // btn_right is pressed on the dialog that clickSwitchBtn opened, and the request is read
        // only after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals("1", server.form("xdp/setUserTeenager").get("is_open"));
        // Finishing is waited for before flagged is read, since the reply is handled later.
        FakeApiServer.waitFor(activity::isFinishing);
        assertTrue(UserManager.INSTANCE.flagged);
    }
}
