/*
 * Covers the start screen's two entry paths, with a FakeApiServer and no EventBus. A continue tap
 * posts the typed number to xdpLogin/newLogin, and the is_exist flag in the reply picks the next
 * screen. True starts LoginActivity with the number in loginPhoneNumber; false starts
 * VerifyPhoneActivity. The WeChat tap runs with no WeChat app installed and must end in a toast
 * with no dialog.
 */
package com.ralrelio.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FakeApiServer;
import unnamed.FingerTap;

/**
 * Jobs 3 and 9, the start screen: a known phone number goes on to the password login and a new one
 * to the SMS check (xdpLogin/newLogin); WeChat login without the WeChat app says so and waits for
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api.start();
        // Granted on the shadow application before any activity is built, so the screen's
        // permission checks find them held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void phoneNumberLeadsToLoginOrVerification() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The reply can be set after setup because only the continue tap sends the request.
        api.reply("xdpLogin/newLogin", "{\"is_exist\":true}");
        activity.phoneNumberEt.setText("13800000000");
        FingerTap.tap(activity.continueBtn);
        assertEquals("13800000000", api.form("xdpLogin/newLogin").get("phone"));
        FakeApiServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, so the later peek can only see a
        // new start.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000000", login.getStringExtra("loginPhoneNumber"));

        // Only the flag changes; the field still holds the same number when continue is tapped
        // again.
        api.reply("xdpLogin/newLogin", "{\"is_exist\":false}");
        FingerTap.tap(activity.continueBtn);
        FakeApiServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(VerifyPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatLoginWithoutWechatSaysSo() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals("微信", activity.wechatBtn.textView.getText().toString());
        FingerTap.tap(activity.wechatBtn);
        assertEquals("未安装微信客户端或不支持授权登陆，请使用其他登陆方式吧~", ShadowToast.getTextOfLatestToast());
        // Checks that no dialog of any kind followed the toast.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
