package com.ralrelio.xiaodupi.controller.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.HostConfig;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * First-run gender choice: the pick is sent to xdpLogin/InitXdpGender; on success the user gets
 * the gender and the server's avatar, on failure the screen closes and nothing changes.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectGenderGuideActivityTest {
    private final MockWebServer server = new MockWebServer();
    private volatile String genderReply;
    private volatile String genderRequest;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/xdpLogin/InitXdpGender")) {
                    genderRequest = request.getBody().readUtf8();
                    return new MockResponse().setBody(genderReply);
                }
                return new MockResponse().setBody("{\"status\":0,\"data\":{},\"message\":\"\"}");
            }
        });
        server.start();
        System.setProperty("xiaodupi.host", "127.0.0.1:" + server.getPort());
        HostConfig.applyEnvironment(3);
        User user = new User();
        user.userId = "7";
        UserManager.INSTANCE.setUser(user, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("xiaodupi.host");
        UserManager.INSTANCE.setUser(null, RuntimeEnvironment.getApplication());
    }

    private SelectGenderGuideActivity pickBoy() throws InterruptedException {
        SelectGenderGuideActivity activity = Robolectric.buildActivity(SelectGenderGuideActivity.class).setup().get();
        activity.findViewById(R.id.btn_select_boy).performClick();
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertTrue(genderRequest.contains("xdp_gender=1"));
        return activity;
    }

    @Test
    public void pickSavesGenderAndAvatar() throws Exception {
        genderReply = "{\"status\":0,\"data\":{\"user_info\":{\"uid\":\"7\",\"image_small\":\"http://img/7s.png\"}},\"message\":\"\"}";
        pickBoy();
        User user = UserManager.INSTANCE.getUser(RuntimeEnvironment.getApplication());
        assertEquals(1, user.gender);
        assertEquals("http://img/7s.png", user.avatarUrl);
        assertTrue(PreferenceUtils.get(RuntimeEnvironment.getApplication(), "isSelectedGender7", false));
    }

    @Test
    public void failedPickChangesNothing() throws Exception {
        genderReply = "{\"status\":1,\"data\":{},\"message\":\"busy\"}";
        pickBoy();
        assertEquals(0, UserManager.INSTANCE.getUser(RuntimeEnvironment.getApplication()).gender);
        assertEquals(false, PreferenceUtils.get(RuntimeEnvironment.getApplication(), "isSelectedGender7", false));
    }
}
