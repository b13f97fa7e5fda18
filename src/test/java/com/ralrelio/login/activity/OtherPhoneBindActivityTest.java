/*
 * Drives the phone-bind screen under Robolectric against a local fake API server, with a signed-in
 * user whose uid is 9. setUp starts the server, installs the user and registers the test on the
 * default EventBus so onEvent can catch the bind success event; tearDown undoes both. The test
 * reads each request's form right after setting a field's text, so entering a complete number or
 * code is what sends the request.
 */
package com.ralrelio.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.component.base.model.user.User;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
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
import unnamed.PhoneBindSuccessEvent;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * After a third-party sign-in whose account has no phone, the bind screen sends a code to the
 * number (xdpLogin/sendCaptchaVerifyPhone), binds it with the code (xdpLogin/bindUserPhone), and
 * once its success animation has played, keeps the number and completes the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPhoneBindActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null until the bind success event arrives; the first test polls on it.
     */
    private PhoneBindSuccessEvent bound;

    /**
     * The greenrobot EventBus finds subscriber methods named onEvent by reflection, which is why
     * the test registers itself in setUp.
     */
    public void onEvent(PhoneBindSuccessEvent event) {
        bound = event;
    }

    @Before
    public void setUp() throws Exception {
        api.start();
        // The uid 9 here is the suffix of the phoneNum9 preference key checked at the end.
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"9\",\"nickname\":\"小明\"}")), app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without unregistering, the default EventBus would keep this test instance and go on
        // delivering events to it in later tests.
        EventBus.getDefault().unregister(this);
        api.stop();
    }

    @Test
    public void theCodeBindsThePhoneAndTheSignInCompletes() throws Exception {
        // An is_success of 1 lets the code request succeed; an empty object is the whole bind
        // reply.
        api.reply("xdpLogin/sendCaptchaVerifyPhone", "{\"is_success\":1}");
        api.reply("xdpLogin/bindUserPhone", "{}");
        Intent intent = new Intent(app, OtherPhoneBindActivity.class).putExtra("extraOtherLoginBindPhone", true);
        OtherPhoneBindActivity activity = Robolectric.buildActivity(OtherPhoneBindActivity.class, intent).setup().get();

        activity.phoneNumberEt.setText("13800000000");
        assertEquals("13800000000", api.form("xdpLogin/sendCaptchaVerifyPhone").get("phone"));
        activity.verificationCodeEt.setText("123456");
        assertEquals("123456", api.form("xdpLogin/bindUserPhone").get("number"));
        // Polls up to 500 times, each pass running 20 ms of main-looper time and sleeping 10 ms of
        // real time. The animation and the network reply both have to finish before the event is
        // posted.
        for (int i = 0; bound == null && i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertNotNull(bound);
        assertEquals("13800000000", PreferenceUtils.get(app, "phoneNum9", ""));
    }

    @Test
    public void turningThePhoneKeepsTheSignedInUser() {
        Intent intent = new Intent(app, OtherPhoneBindActivity.class).putExtra("extraOtherLoginBindPhone", true);
        // recreate destroys and rebuilds the activity as a rotation does; the user id must still
        // be the one set in setUp.
        Robolectric.buildActivity(OtherPhoneBindActivity.class, intent).setup().recreate();
        assertEquals("9", UserManager.INSTANCE.getUserId(app));
    }
}
