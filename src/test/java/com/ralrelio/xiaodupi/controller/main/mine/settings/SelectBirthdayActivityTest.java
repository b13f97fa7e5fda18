/*
 * Opens the birthday screen for a user with a stored birthday, switches to the lunar tab and
 * presses the change button. It then checks the lunar flag in the saved request and that the
 * screen closes. The fake server first answers the change-count check with is_limit 0. The test
 * waits for the change button to become clickable before it clicks.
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

import unnamed.FakeApiServer;
import unnamed.R;
import unnamed.UserManager;

/**
 * Birthday (Settings → 生日): the screen opens on the stored date; 农历 switches the wheels to the
 * lunar calendar and 更换 saves the date with is_lunar=1.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectBirthdayActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The birthday in this JSON is the date the screen opens on.
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\",\"birthday\":\"2001-05-06\"}")), app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void lunarTabSavesALunarBirthday() {
        server.reply("xdpLogin/getUpdateBirthdayTimes", "{\"is_limit\":0}");
        server.reply("xdpLogin/updateUserBirthday", "{}");
        SelectBirthdayActivity activity = Robolectric.buildActivity(SelectBirthdayActivity.class).setup().get();
        // Waited on so that the clicks below land after the limit reply has been handled.
        FakeApiServer.waitFor(() -> activity.btnChange.isClickable());

        activity.findViewById(R.id.rb_lunar).performClick();
        activity.findViewById(R.id.btn_change).performClick();
        // The lunar tab was chosen before the change button was pressed, so the request must carry
        // is_lunar 1.
        assertEquals("1", server.form("xdpLogin/updateUserBirthday").get("is_lunar"));
        // The wait's boolean result is asserted, so a screen that never finishes fails the test.
        assertTrue(FakeApiServer.waitFor(activity::isFinishing));
    }
}
