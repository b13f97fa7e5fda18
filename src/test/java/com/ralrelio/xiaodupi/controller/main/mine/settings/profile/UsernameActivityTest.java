/*
 * Drives the rename screen under Robolectric against a local FakeApiServer. Each test types a
 * nickname into the screen's input row, taps the right-hand title button, and then checks three
 * things: what the server received, whether the screen finished, and which name UserManager holds.
 * setUp starts the server and signs in uid 7 with nickname "me" before any screen is built.
 * tearDown stops the server and clears the user, so every test begins from the same known user.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;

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
 * Renaming: a valid nickname goes to xdpLogin/updateNickname and is kept for the user when the
 * server agrees; a nickname that breaks the rules is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class UsernameActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The activity is built after this user is set, and "me" is the baseline that the
        // rejected-name test expects to stay unchanged.
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    private UsernameActivity rename(String nickname) {
        UsernameActivity activity = Robolectric.buildActivity(UsernameActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        ((EditText) list.getAdapter().getView(1, null, list).findViewById(R.id.text_input)).setText(nickname);
        activity.findViewById(R.id.right_btn).performClick();
        return activity;
    }

    @Test
    public void validNameIsSavedAfterTheServerAgrees() {
        server.reply("xdpLogin/updateNickname", "{}");
        UsernameActivity activity = rename("小肚皮");
        assertEquals("小肚皮", server.form("xdpLogin/updateNickname").get("nickname"));
        // The finish follows the handling of the server's "{}" reply, so the test polls for it
        // instead of asserting at once.
        FakeApiServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("小肚皮", UserManager.INSTANCE.getUser(app).username);
    }

    @Test
    public void nameWithAtIsNotSent() {
        UsernameActivity activity = rename("a@bcd");
        // A condition that is never true makes waitFor run out its full timeout of 100, which
        // gives a stray request time to arrive before the negative checks.
        FakeApiServer.waitFor(() -> false, 100);
        assertFalse(server.received("xdpLogin/updateNickname"));
        assertFalse(activity.isFinishing());
        assertEquals("me", UserManager.INSTANCE.getUser(app).username);
    }
}
