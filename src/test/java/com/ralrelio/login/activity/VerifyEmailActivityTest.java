/*
 * Covers two email flows, with every FakeApiServer reply set before the activity is built. Sign-up
 * spans two screens. VerifyEmailActivity posts the address to checkUsername and starts a screen.
 * The test builds RegisterActivity from that intent, and it posts signUp with the address as
 * username and announces the user through a LoginSuccessEvent. The forgotten-password case posts
 * the address to emailChangePassword and waits for a toast whose text comes from the app's own
 * string resource.
 */
package com.ralrelio.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import unnamed.FakeApiServer;
import unnamed.LoginSuccessEvent;
import unnamed.R;

/**
 * Jobs 5 and 8, the email account: a free address (xdpLogin/checkUsername) leads to the
 * registration form, which signs up with the address; a forgotten password is mailed
 * (xdpLogin/emailChangePassword).
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyEmailActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();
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

    @Test
    public void emailSignUp() {
        // An empty success reply is enough for the address to count as free.
        api.reply("xdpLogin/checkUsername", "{}");
        api.reply("xdpLogin/signUp", "{\"uid\":\"8\"}");
        VerifyEmailActivity activity = Robolectric.buildActivity(VerifyEmailActivity.class).setup().get();
        activity.emailText.setText("kid@mail.example");
        activity.nextBtn.performClick();
        assertEquals("kid@mail.example", api.form("xdpLogin/checkUsername").get("username"));
        FakeApiServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent is taken off the queue and reused below, so whatever it carries
        // reaches RegisterActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
        register.nicknameText.setText("小蓝");
        register.passwordText.setText("abc123");
        register.confirmPasswordText.setText("abc123");
        register.registerBtn.performClick();
        // The username comes from the intent, since the form is given only nickname and passwords.
        assertEquals("kid@mail.example", api.form("xdpLogin/signUp").get("username"));
        FakeApiServer.waitFor(() -> loggedIn != null);
        // uid 8 from the signUp reply becomes the logged-in user's userId.
        assertEquals("8", loggedIn.user.userId);
    }

    @Test
    public void forgottenPasswordIsMailed() {
        api.reply("xdpLogin/emailChangePassword", "{}");
        ForgetPwdEmailActivity activity = Robolectric.buildActivity(ForgetPwdEmailActivity.class).setup().get();
        activity.emailEt.setText("kid@mail.example");
        activity.submitBtn.performClick();
        assertEquals("kid@mail.example", api.form("xdpLogin/emailChangePassword").get("email"));
        // Comparing with the resource rather than a literal ties the test to the text the app
        // ships.
        String sent = app.getString(R.string.login_success_change_password_email);
        // The toast follows the reply asynchronously, so it is polled for first.
        FakeApiServer.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, ShadowToast.getTextOfLatestToast());
    }
}
