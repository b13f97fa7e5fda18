package com.ralrelio.xiaodupi.controller.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.component.base.model.user.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.UserManager;
import unnamed.R;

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
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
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

    @Test
    public void thePageFillsTheScreen() {
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"42\",\"nickname\":\"friend\",\"health_point\":80}");
        Intent intent = new Intent(app, UserActivity.class).putExtra("UserId", "42");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        UserFragment fragment = (UserFragment) activity.getSupportFragmentManager().getFragments().get(0);
        FakeApiServer.waitFor(() -> fragment.user != null);
        assertTrue(activity.findViewById(R.id.listview_refresh).getHeight() > activity.findViewById(android.R.id.content).getHeight() / 2);
    }
}
