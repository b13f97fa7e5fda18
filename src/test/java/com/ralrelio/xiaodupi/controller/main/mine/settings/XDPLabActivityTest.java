/*
 * Covers both outcomes of the lab screen's switch button. Setup saves the new style for user 7, so
 * choosing the old item and pressing switch is a real change. In that case the request carries
 * client_style 0, the stored style turns old, and the next started activity is the tab screen on
 * the mine tab. Pressing switch without choosing an item keeps the current style, so the screen
 * only finishes and no request is made.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ClientStyleHelper;
import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;
import unnamed.UserManager;

/**
 * The lab: picking the other client style sends it (xdp/setClientStyle), keeps it for the user and
 * rebuilds the app on the mine tab; keeping the current style only closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class XDPLabActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
        // Saves user 7 as on the new style, so choosing the old-style item counts as a change.
        ClientStyleHelper.saveClientStyle(app, "7", true);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void switchingToTheOldStyleIsSentAndKept() {
        server.reply("xdp/setClientStyle", "{}");
        XDPLabActivity activity = Robolectric.buildActivity(XDPLabActivity.class).setup().get();
        FingerTap.tap(activity.findViewById(R.id.view_item_xdplab_old));
        FingerTap.tap(activity.findViewById(R.id.btn_switch_xdplab));
        // The old style is sent as 0.
        assertEquals("0", server.form("xdp/setClientStyle").get("client_style"));
        // The stored style is read only after the screen finishes, since the change follows the
        // reply.
        FakeApiServer.waitFor(activity::isFinishing);
        assertFalse(ClientStyleHelper.isNewStyle(app));
        // The rebuild is a new TabActivity start that carries the tab name in TabTypeName.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("mine", next.getStringExtra("TabTypeName"));
    }

    @Test
    public void keepingTheStyleOnlyCloses() {
        // No reply is registered here, and received shows that the request was never made.
        XDPLabActivity activity = Robolectric.buildActivity(XDPLabActivity.class).setup().get();
        FingerTap.tap(activity.findViewById(R.id.btn_switch_xdplab));
        // Checked with no wait, so closing on an unchanged style must happen at once.
        assertTrue(activity.isFinishing());
        assertFalse(server.received("xdp/setClientStyle"));
    }
}
