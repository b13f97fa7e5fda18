package com.ralrelio.xiaodupi.controller.main.school.profession;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FakeApiServer;
import unnamed.R;

/** Job 45, a running profession: the profession screen shows it, with today's countdown once its task is done. */
@RunWith(RobolectricTestRunner.class)
public class ProfessionActivityTest {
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
    public void showsTheRunningProfession() {
        api.reply("xdpMission/getNewUserOccupation", "{\"occ_type\":\"task\",\"is_today_finish\":1,\"task_info\":{\"show_name\":\"厨师\"}}");
        ProfessionActivity activity = Robolectric.buildActivity(ProfessionActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.rl_timer) != null);

        View timer = activity.findViewById(R.id.rl_timer);
        assertTrue(timer.isShown());
    }
}
