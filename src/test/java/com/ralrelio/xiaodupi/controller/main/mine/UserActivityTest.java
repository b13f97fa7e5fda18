package com.ralrelio.xiaodupi.controller.main.mine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.UserManager;

/**
 * Another user's home page: the user named by the "UserId" extra is fetched
 * (xdp/userPersonalSuperPage) and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        MineTestApp.signIn(app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void showsTheUserNamedInTheIntent() {
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"42\",\"nickname\":\"friend\",\"health_point\":80}");
        Intent intent = new Intent(app, UserActivity.class).putExtra("UserId", "42");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        assertEquals("42", server.form("xdp/userPersonalSuperPage").get("uid"));
        UserFragment fragment = (UserFragment) activity.getSupportFragmentManager().getFragments().get(0);
        FakeApiServer.waitFor(() -> fragment.user != null);
        assertEquals("friend", fragment.user.username);
    }
}
