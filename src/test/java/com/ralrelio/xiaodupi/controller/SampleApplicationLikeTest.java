/*
 * Tests the application under Robolectric. They check the start-up state, then post login and
 * logout events on the default EventBus and inspect the next activity start the application
 * records. The last three tests start a fake API or IM server, build any activity so the
 * application comes to the front, then poll with `FakeApiServer.waitFor` until a preference or
 * connection state changes. Each server is stopped in `finally`, so a failed assertion does not
 * leave it running for later tests.
 */
package com.ralrelio.xiaodupi.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ralrelio.component.base.model.event.LogoutEvent;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.login.activity.StartActivity;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.zztcp.TcpClient;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiClient;
import unnamed.AppInitializer;
import unnamed.AppStartup;
import unnamed.FakeApiServer;
import unnamed.FakeImServer;
import unnamed.ImClient;
import unnamed.LoginSuccessEvent;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * The application: the manifest's patch-loader application starts SampleApplicationLike and the
 * modules' start hooks; coming to the front applies the server's start settings; a login opens the
 * main tabs, a logout the login start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleApplicationLikeTest {
    /**
     * Robolectric creates this application from the manifest before each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startRunsTheAppAndItsModules() {
        assertTrue(app instanceof SampleApplication);
        // The application's own getter and both static context fields must hold this same
        // instance, which shows the start-up hooks ran with it.
        assertEquals(app, SampleApplicationLike.getAppContext());
        assertEquals(app, AppStartup.appContext);
        assertEquals(app, AppInitializer.appContext);
        assertNotNull(ApiClient.baseUrl);
    }

    @Test
    public void loginSuccessSavesUserAndOpensStationTab() {
        User user = new User();
        user.userId = "7";
        // The assertions follow the post directly, so the subscriber must save the user and start
        // the activity within `post` on this thread.
        EventBus.getDefault().post(new LoginSuccessEvent(user));

        assertEquals("7", UserManager.INSTANCE.getUserId(app));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("station", next.getStringExtra("TabTypeName"));
        // The flags are compared exactly, so any added flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void logoutClearsUserAndOpensLoginStart() {
        User user = new User();
        user.userId = "7";
        // A user is stored first, so the null check below shows the logout removed it.
        UserManager.INSTANCE.setUser(user, app);
        PreferenceUtils.put(app, "PreferenceCookie", "session");
        EventBus.getDefault().post(new LogoutEvent());

        assertNull(UserManager.INSTANCE.getUser(app));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // Only the CLEAR_TASK bit is required here. Other flags are allowed.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void comingToTheFrontAppliesTheServersStartSettings() throws Exception {
        FakeApiServer server = new FakeApiServer();
        server.start();
        try {
            server.reply("xdpLogin/newInit", "{\"appVersion\":{\"latestVersion\":\"1.8\",\"nowVersion\":\"1.8\",\"apk\":\"http://dl/app.apk\"},"
                    + "\"patch\":{},\"health_point\":{},\"payment_list\":[],\"splashTime\":1500,\"firstShowPage\":\"chat\"}");
            // A plain `Activity` is enough: no app screen is needed to bring the application to
            // the front.
            Robolectric.buildActivity(Activity.class).setup();
            // The reply is handled off the test thread, so the test waits for one value before
            // reading the others.
            FakeApiServer.waitFor(() -> PreferenceUtils.get(app, "FirstFragment", "").equals("chat"));
            assertEquals("http://dl/app.apk", PreferenceUtils.get(app, "PreferenceDownloadUrl", ""));
            // The defaults 500 and "" differ from the expected values, so a missing write fails
            // rather than passing by accident.
            assertEquals(1500, (int) PreferenceUtils.get(app, "AdShowTime", 500));
            assertEquals("chat", PreferenceUtils.get(app, "FirstFragment", ""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aStartWithNoPatchPublishedAppliesTheSettingsAfterIt() throws Exception {
        FakeApiServer server = new FakeApiServer();
        server.start();
        try {
            // Unlike the reply above, this one has no "patch" key at all.
            server.reply("xdpLogin/newInit", "{\"appVersion\":{\"latestVersion\":\"1.8\",\"nowVersion\":\"1.8\",\"apk\":\"http://dl/app.apk\"},"
                    + "\"health_point\":{\"hp\":80},\"tip_photo_level\":3,\"payment_list\":[\"weiXinApp\",\"alipay\"],\"firstShowPage\":\"chat\"}");
            Robolectric.buildActivity(Activity.class).setup();
            // The wait is on `paymentList` being non-empty, because its default is the empty
            // string.
            FakeApiServer.waitFor(() -> !PreferenceUtils.get(app, "paymentList", "").isEmpty());
            assertEquals(3, (int) PreferenceUtils.get(app, "TipPhotoLevel", 0));
            // The payment list is stored as the JSON array's text.
            assertEquals("[\"weiXinApp\",\"alipay\"]", PreferenceUtils.get(app, "paymentList", ""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void kickedOffByTheImServerSignsTheUserOut() throws Exception {
        FakeImServer im = new FakeImServer();
        im.useAsImHost();
        // The user is signed in before the activity is built, so there is a user for the kick-off
        // to remove.
        ChatTests.signIn(app);
        try {
            Robolectric.buildActivity(Activity.class).setup();
            FakeApiServer.waitFor(() -> TcpClient.getConnectStatus() == 2);
            im.kickOff();
            // signing out ends with the IM client's disconnect
            FakeApiServer.waitFor(() -> ImClient.InstanceHolder.instance.remoteHandler == null);
            // This is checked only after the disconnect is seen, which is the last step of signing
            // out.
            assertNull(UserManager.INSTANCE.getUser(app));
        } finally {
            im.close();
        }
    }
}
