/*
 * Runs LoginActivity under Robolectric against a local FakeApiServer, checking both the form it
 * posts and what follows the reply. Each test registers on the default EventBus so that onEvent
 * can record the LoginSuccessEvent. The login helper opens the screen with a phone extra, types
 * the password and clicks the button. setUp starts the server before any activity exists. tearDown
 * unregisters before stopping it, so later tests never reach this object.
 */
package com.ralrelio.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import unnamed.FakeApiServer;
import unnamed.LoginSuccessEvent;
import unnamed.PreferenceUtils;
import unnamed.R;

/**
 * Log in with account and password: the login form goes to xdpLogin/login and the user it
 * answers with is announced; a disabled account gets nobody logged in and may appeal.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null until the bus delivers a LoginSuccessEvent; the appeal test relies on that null
     * to show no one was logged in.
     */
    private LoginSuccessEvent loggedIn;

    public void onEvent(LoginSuccessEvent event) {
        loggedIn = event;
    }

    @Before
    public void setUp() throws Exception {
        api.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        api.stop();
    }

    private LoginActivity login(String password) {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("loginPhoneNumber", "13800000000");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        activity.passWordEt.setText(password);
        // Fails early if the typed password did not enable the button, rather than at the form
        // assertions.
        assertTrue(activity.loginBtn.isEnabled());
        activity.loginBtn.performClick();
        return activity;
    }

    @Test
    public void passwordLoginAnnouncesTheUser() {
        api.reply("xdpLogin/login", "{\"uid\":\"42\",\"nickname\":\"小明\",\"client_style\":1}");
        // The spaces are deliberate: the form must carry "secret", so the screen trims before
        // posting.
        login(" secret ");

        assertEquals("13800000000", api.form("xdpLogin/login").get("username"));
        assertEquals("secret", api.form("xdpLogin/login").get("password"));
        assertEquals("1", api.form("xdpLogin/login").get("is_first_login"));
        // The reply arrives asynchronously, so the event is polled for instead of asserted at
        // once.
        FakeApiServer.waitFor(() -> loggedIn != null);
        assertEquals("42", loggedIn.user.userId);
        assertTrue(PreferenceUtils.get(app, "isLoggedIn", false));
    }

    @Test
    public void disabledAccountMayAppeal() {
        // Makes the server fail with code 4 and this data, whose message is the text the dialog
        // must show.
        api.fail("xdpLogin/login", 4, "{\"login_fail_type\":\"appeal\",\"message\":\"账号已被封禁\"}", "封禁");
        login("secret");

        FakeApiServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账号已被封禁", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The right-hand button posts the appeal with the same number.
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals("13800000000", api.form("xdpLogin/appealUserDisabled").get("username"));
        assertNull(loggedIn);
    }
}
