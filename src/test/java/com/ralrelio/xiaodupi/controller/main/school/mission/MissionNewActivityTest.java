package com.ralrelio.xiaodupi.controller.main.school.mission;

import static org.junit.Assert.assertEquals;


import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * Job 43, today's mission: the task the server hands out is shown with its partner, and the bottom
 * button starts it, after which it runs until the finish time the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionNewActivityTest {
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
    public void showsTheNewTaskAndStartsIt() {
        api.reply("xdpMission/getUserTask", "{\"task_info\":{\"page_title\":\"和小红一起跳绳\",\"task_detail\":{\"id\":\"t9\",\"status\":\"new\"},"
                + "\"user\":{\"uid\":\"7\",\"nickname\":\"我\"},\"task_user\":{\"uid\":\"8\",\"nickname\":\"小红\"},"
                + "\"content_info\":{\"content\":\"跳绳\",\"gift_image\":\"http://x/gift.png\"}}}");
        api.reply("xdpMission/startUserTask", "{\"task_info\":{\"begin_datetime\":\"2020-01-01 08:00:00\","
                + "\"finish_datetime\":\"2020-01-01 09:00:00\",\"accelerate_info\":{\"type\":\"gift\"}}}");
        MissionNewActivity activity = Robolectric.buildActivity(MissionNewActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.taskInfo != null);

        assertEquals("和小红一起跳绳", activity.titleTV.getText().toString());
        FingerTap.tap(activity.findViewById(R.id.mission_bottom_btn));
        assertEquals("t9", api.form("xdpMission/startUserTask").get("user_task_id"));
        FakeApiServer.waitFor(() -> "doing".equals(activity.taskInfo.getTaskDetail().getStatus()));
        assertEquals("2020-01-01 09:00:00", activity.taskInfo.getTaskDetail().getFinishTime());
    }

    @Test
    public void theMissionCardIsCapturedForSharing() {
        api.reply("xdpMission/getUserTask", "{\"task_info\":{\"page_title\":\"和小红一起跳绳\",\"task_detail\":{\"id\":\"t9\",\"status\":\"new\"},"
                + "\"user\":{\"uid\":\"7\",\"nickname\":\"我\"},\"task_user\":{\"uid\":\"8\",\"nickname\":\"小红\"},"
                + "\"content_info\":{\"content\":\"跳绳\",\"gift_image\":\"http://x/gift.png\"}}}");
        MissionNewActivity activity = Robolectric.buildActivity(MissionNewActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.taskInfo != null);
        activity.findViewById(R.id.share_btn).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mission_share_layout).getVisibility());
    }
}
