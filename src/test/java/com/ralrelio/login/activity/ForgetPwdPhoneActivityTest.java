/*
 * Robolectric test that runs the phone password reset against FakeApiServer, which starts before
 * each test and stops after it. Replies are registered per path first. The test then drives the
 * views directly and checks the form fields each request carried. Answers arrive asynchronously,
 * so FakeApiServer.waitFor polls for each change in the screen before the next step. The intent
 * started by one activity is used to build the next one.
 */
package com.ralrelio.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

import unnamed.FakeApiServer;

/**
 * Forgotten password by phone: a code goes to the number, the checked code opens the reset
 * form, which asks again when the two passwords typed differ, and the new password goes to
 * xdpLogin/phoneChangePassword before the login screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdPhoneActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void passwordIsResetWithACheckedCode() {
        // Each step's path answers with an empty JSON object, and the flow goes on after each
        // answer.
        api.reply("xdpLogin/sendCaptcha", "{}");
        api.reply("xdpLogin/checkCaptcha", "{}");
        api.reply("xdpLogin/phoneChangePassword", "{}");
        ForgetPwdPhoneActivity activity = Robolectric.buildActivity(ForgetPwdPhoneActivity.class).setup().get();
        // The code button starts disabled and becomes enabled once a phone number is typed.
        assertFalse(activity.codeBtn.isEnabled());
        activity.phoneNumberEt.setText("13800000000");
        assertTrue(activity.codeBtn.isEnabled());

        activity.codeBtn.performClick();
        assertEquals("13800000000", api.form("xdpLogin/sendCaptcha").get("phone"));
        // The button turns disabled after the code request succeeds, and that is what this waits
        // for.
        FakeApiServer.waitFor(() -> !activity.codeBtn.isEnabled());
        activity.codeText.setText("4321");
        activity.nextBtn.performClick();
        assertEquals("4321", api.form("xdpLogin/checkCaptcha").get("number"));
        // peek leaves the started intent queued, so getNextStartedActivity can take it on the next
        // line.
        FakeApiServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent reset = shadowOf(activity).getNextStartedActivity();
        // The phone number is carried to the reset screen in the ChangePwdPhone extra.
        assertEquals("13800000000", reset.getStringExtra("ChangePwdPhone"));
        // By the time the reset screen starts, the code button is enabled again.
        assertTrue(activity.codeBtn.isEnabled());

        ResetPwdActivity resetActivity = Robolectric.buildActivity(ResetPwdActivity.class, reset).setup().get();
        resetActivity.passwordText.setText("newpass");
        // The two passwords differ by one letter, which must bring up the mismatch toast checked
        // below.
        resetActivity.confirmPwdText.setText("newpast");
        resetActivity.submitBtn.performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        resetActivity.confirmPwdText.setText("newpass");
        resetActivity.submitBtn.performClick();
        assertEquals("newpass", api.form("xdpLogin/phoneChangePassword").get("password"));
        FakeApiServer.waitFor(() -> shadowOf(resetActivity).peekNextStartedActivity() != null);
        // A successful reset ends by opening LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(resetActivity).getNextStartedActivity().getComponent().getClassName());
    }
}
