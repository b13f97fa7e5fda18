package com.ralrelio.xiaodupi.controller.main.school.mission;

import static org.junit.Assert.assertEquals;

import com.ralrelio.component.base.model.user.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.UserManager;

/**
 * Job 43, today's mission: the task the server hands out is shown with its partner, and the bottom
 * button starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionNewActivityTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        ScreenUtils.init(RuntimeEnvironment.getApplication());
        User user = new User();
        user.userId = "7";
        UserManager.INSTANCE.setUser(user, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        UserManager.INSTANCE.setUser(null, RuntimeEnvironment.getApplication());
        api.stop();
    }

    @Test
    public void showsTheNewTaskAndStartsIt() {
        api.reply("xdpMission/getUserTask", "{\"task_info\":{\"page_title\":\"和小红一起跳绳\",\"task_detail\":{\"id\":\"t9\",\"status\":\"new\"},"
                + "\"user\":{\"uid\":\"7\",\"nickname\":\"我\"},\"task_user\":{\"uid\":\"8\",\"nickname\":\"小红\"},"
                + "\"content_info\":{\"content\":\"跳绳\",\"gift_image\":\"http://x/gift.png\"}}}");
        api.reply("xdpMission/startUserTask", "{}");
        MissionNewActivity activity = Robolectric.buildActivity(MissionNewActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.taskInfo != null);

        assertEquals("和小红一起跳绳", activity.titleTV.getText().toString());
        activity.findViewById(R.id.mission_bottom_btn).performClick();
        assertEquals("t9", api.form("xdpMission/startUserTask").get("user_task_id"));
    }
}
