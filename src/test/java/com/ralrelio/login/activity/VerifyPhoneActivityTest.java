/*
 * Takes phone sign-up through two screens: VerifyPhoneActivity, opened with the number in
 * loginPhoneNumber, then RegisterActivity built from the intent it starts. The code button starts
 * disabled behind a 60 s countdown, so the test moves the main looper's clock with ShadowLooper
 * rather than sleeping. Extras carry the data between screens: RegisterPhone and RegisterCode
 * bring the number and code to the form. The form sends both to signUp, and the new user is
 * announced on the EventBus. READ_SMS is granted in setUp before the screen is built.
 */
package com.ralrelio.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;
import unnamed.FakeApiServer;
import unnamed.LoginSuccessEvent;

/**
 * Sign up with a phone number: the SMS code is sent (xdpLogin/sendCaptcha), resending
 * waits out a 60 s countdown, a code the server accepts (xdpLogin/checkCaptcha) leads to the
 * registration form, and xdpLogin/signUp with the number and the code logs the new user in.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginSuccessEvent loggedIn;

    public void onEvent(LoginSuccessEvent event) {
        loggedIn = event;
    }

    @Before
    public void setUp() throws Exception {
        api.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        api.stop();
    }

    @Test
    public void phoneSignUp() {
        api.reply("xdpLogin/sendCaptcha", "{}");
        api.reply("xdpLogin/checkCaptcha", "{}");
        Intent intent = new Intent(app, VerifyPhoneActivity.class).putExtra("loginPhoneNumber", "13800000000");
        VerifyPhoneActivity activity = Robolectric.buildActivity(VerifyPhoneActivity.class, intent).setup().get();

        assertFalse(activity.codeBtn.isEnabled());
        // The countdown is already running when setup returns, before any click.
        assertEquals("60s", activity.codeBtn.getText().toString());
        // After 30 s of looper time the button is still locked.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(activity.codeBtn.isEnabled());
        // 30 plus 31 is 61 s, one past the 60 on the label, so the countdown is over and the
        // button is enabled again.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(activity.codeBtn.isEnabled());

        activity.codeBtn.performClick();
        assertEquals("13800000000", api.form("xdpLogin/sendCaptcha").get("phone"));
        // The button locks again only after the send reply is handled, hence the poll.
        FakeApiServer.waitFor(() -> !activity.codeBtn.isEnabled());

        activity.codeText.setText("123456");
        activity.nextBtn.performClick();
        // The code is checked under the field name number.
        assertEquals("123456", api.form("xdpLogin/checkCaptcha").get("number"));
        FakeApiServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        // Both extras must match what was typed, since the form has no phone or code field of its
        // own to fill.
        assertEquals("13800000000", started.getStringExtra("RegisterPhone"));
        assertEquals("123456", started.getStringExtra("RegisterCode"));

        // Queued only now because signUp is first called from the registration screen.
        api.reply("xdpLogin/signUp", "{\"uid\":\"7\",\"nickname\":\"小红\"}");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
        register.nicknameText.setText("小红");
        register.passwordText.setText("abc123");
        register.confirmPasswordText.setText("abc123");
        register.registerBtn.performClick();
        assertEquals("13800000000", api.form("xdpLogin/signUp").get("username"));
        // The code is sent again with signUp, next to the number as username.
        assertEquals("123456", api.form("xdpLogin/signUp").get("number"));
        FakeApiServer.waitFor(() -> loggedIn != null);
        // uid 7 from the signUp reply becomes the new user's userId.
        assertEquals("7", loggedIn.user.userId);
    }
}
