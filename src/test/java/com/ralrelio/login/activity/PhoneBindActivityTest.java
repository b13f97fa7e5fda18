/*
 * Drives PhoneBindActivity for user uid 9, set in setUp and cleared in tearDown. A number typed
 * into the field posts sendCaptchaVerifyPhone by itself and brings up the countdown. The typed
 * code then enables the confirm button, whose click posts bindUserPhone. Success is checked three
 * ways: a PhoneBindEvent on the EventBus, the number stored under phoneNum9, and the activity
 * finishing.
 */
package com.ralrelio.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.ralrelio.component.base.model.user.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import unnamed.FakeApiServer;
import unnamed.PhoneBindEvent;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * Binding a phone number to the account: a valid number gets a code at once
 * (xdpLogin/sendCaptchaVerifyPhone) and the countdown starts; the confirmed code binds the number
 * (xdpLogin/bindUserPhone), which is kept for the user and announced.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private PhoneBindEvent bound;

    public void onEvent(PhoneBindEvent event) {
        bound = event;
    }

    @Before
    public void setUp() throws Exception {
        api.start();
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"9\",\"nickname\":\"小明\"}")), app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Clearing the shared UserManager.INSTANCE keeps uid 9 out of later tests.
        UserManager.INSTANCE.setUser(null, app);
        api.stop();
    }

    @Test
    public void confirmedCodeBindsTheNumber() {
        api.reply("xdpLogin/sendCaptchaVerifyPhone", "{}");
        api.reply("xdpLogin/bindUserPhone", "{}");
        PhoneBindActivity activity = Robolectric.buildActivity(PhoneBindActivity.class).setup().get();

        activity.phoneNumberEt.setText("13800000000");
        assertEquals("13800000000", api.form("xdpLogin/sendCaptchaVerifyPhone").get("phone"));
        // The countdown appears only once the send reply is handled, hence the wait.
        FakeApiServer.waitFor(() -> activity.countDownTv.getVisibility() == View.VISIBLE);
        // No looper time has passed yet, so the label still shows the full 60 seconds.
        assertEquals("60s重新发送", activity.countDownTv.getText().toString());

        activity.verificationCodeEt.setText("5678");
        assertTrue(activity.bindConfirmTv.isEnabled());
        activity.bindConfirmTv.performClick();
        // The code is posted as number, the same field name the other bind screen uses.
        assertEquals("5678", api.form("xdpLogin/bindUserPhone").get("number"));
        FakeApiServer.waitFor(() -> bound != null);
        assertNotNull(bound);
        // The key is phoneNum plus the uid 9 from setUp.
        assertEquals("13800000000", PreferenceUtils.get(app, "phoneNum9", ""));
        assertTrue(activity.isFinishing());
    }
}
