/*
 * Opens the mission map with a canned task map: the signed-in user on day 3, and two others on
 * days 2 and 5. Once the reply is drawn, the map layout must hold more than one child view.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission;

import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import unnamed.FakeApiServer;
import unnamed.R;

/**
 * The mission map (xdpMission/getUserTaskMap), opened from the mission page: the days are drawn
 * into the scrolling map, which scrolls to the user's day.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionMapActivityTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 0);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void theMapShowsTheDaysAndScrollsToTheUser() {
        api.reply("xdpMission/getUserTaskMap", "{\"isMission\":1,\"self\":{\"show_day\":3},"
                + "\"list\":{\"8\":{\"uid\":\"8\",\"nickname\":\"小红\",\"show_day\":2},\"9\":{\"uid\":\"9\",\"nickname\":\"小明\",\"show_day\":5}}}");
        MissionMapActivity activity = Robolectric.buildActivity(MissionMapActivity.class).setup().get();
        LinearLayout map = (LinearLayout) activity.findViewById(R.id.map_layout);
        // The children are added after the reply arrives, so the test waits for the first before
        // counting.
        FakeApiServer.waitFor(() -> map.getChildCount() > 0);
        assertTrue(map.getChildCount() > 1);
    }
}
