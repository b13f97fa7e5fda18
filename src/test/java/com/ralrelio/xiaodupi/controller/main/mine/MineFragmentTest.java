package com.ralrelio.xiaodupi.controller.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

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
 * The mine tab: the user's home page is fetched (xdp/userPersonalSuperPage with the user's own id)
 * and what the server says about the user is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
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
    public void homePageLoadsTheUser() {
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"7\",\"nickname\":\"me again\",\"health_point\":80,"
                + "\"hp_info\":{\"ttl\":0,\"max_hp\":100}}");
        Intent intent = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
        Robolectric.buildActivity(TabActivity.class, intent).setup();
        assertEquals("7", server.form("xdp/userPersonalSuperPage").get("uid"));
        FakeApiServer.waitFor(() -> "me again".equals(UserManager.INSTANCE.getUser(app).username));
        assertEquals("me again", UserManager.INSTANCE.getUser(app).username);
    }

    @Test
    public void summaryButtonShowsAndAsksForTheDay() {
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"7\",\"nickname\":\"me\",\"health_point\":80,"
                + "\"hp_info\":{\"ttl\":0,\"max_hp\":100}}");
        Intent intent = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.mine_summary_btn) != null
                && activity.findViewById(R.id.mine_summary_btn).getHeight() > 0);
        View summary = activity.findViewById(R.id.mine_summary_btn);
        assertTrue(summary.getWidth() > 0 && summary.getHeight() > 0);
        summary.performClick();
        assertTrue(server.form("xdpPlan/getUserDayAnalysis") != null);
    }

    @Test
    public void giftsShowAboveTheChangeBackgroundButton() {
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"7\",\"nickname\":\"me\",\"health_point\":80,"
                + "\"hp_info\":{\"ttl\":0,\"max_hp\":100},\"gift_list\":{\"result\":[{\"id\":\"1\",\"name\":\"花\",\"user_number\":3},"
                + "{\"id\":\"2\",\"name\":\"糖\",\"user_number\":1}]}}");
        Intent intent = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.view_gift_one) != null
                && activity.findViewById(R.id.view_gift_one).getHeight() > 0);
        View second = activity.findViewById(R.id.view_gift_one);
        View changeBackground = activity.findViewById(R.id.mine_change_bg_btn);
        assertTrue(second.getWidth() > 0 && second.getHeight() > 0);
        int[] gift = new int[2], button = new int[2];
        second.getLocationInWindow(gift);
        changeBackground.getLocationInWindow(button);
        assertTrue(gift[1] + second.getHeight() <= button[1]);
    }
}
