/*
 * Drives the mission screen and the share page it opens against a fake API server, which is
 * started before each test and stopped after it. Uid 7 is signed in, the same uid the canned task
 * names as its user. Each test queues the getUserTask reply, builds the activity, and waits until
 * taskInfo is set before touching the screen. Starting the task posts its id and then waits for
 * the status in taskInfo to move from new to doing. The share tests catch the intent the mission
 * screen starts and build the share page from it. They check its card image and its three target
 * buttons, both on first setup and after a recreate.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelio.share.shareKit.view.ShareActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * Today's mission: the task the server hands out is shown with its partner, and the bottom
 * button starts it, after which it runs until the finish time the server gives. Its card is shared
 * on the full-screen share page, which shows the targets this device has.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionNewActivityTest {
    /** A new task with its partner, as xdpMission/getUserTask hands it out. */
    private static final String NEW_TASK = "{\"task_info\":{\"page_title\":\"和小红一起跳绳\",\"task_detail\":{\"id\":\"t9\",\"status\":\"new\"},"
            + "\"user\":{\"uid\":\"7\",\"nickname\":\"我\"},\"task_user\":{\"uid\":\"8\",\"nickname\":\"小红\"},"
            + "\"content_info\":{\"content\":\"跳绳\",\"gift_image\":\"http://x/gift.png\"}}}";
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
        api.reply("xdpMission/getUserTask", NEW_TASK);
        api.reply("xdpMission/startUserTask", "{\"task_info\":{\"begin_datetime\":\"2020-01-01 08:00:00\","
                + "\"finish_datetime\":\"2020-01-01 09:00:00\",\"accelerate_info\":{\"type\":\"gift\"}}}");
        MissionNewActivity activity = Robolectric.buildActivity(MissionNewActivity.class).setup().get();
        // taskInfo is filled from the getUserTask reply, and the title checked next is that
        // reply's page_title.
        FakeApiServer.waitFor(() -> activity.taskInfo != null);

        assertEquals("和小红一起跳绳", activity.titleTV.getText().toString());
        FingerTap.tap(activity.findViewById(R.id.mission_bottom_btn));
        // The id sent is the task_detail id of the canned task, t9.
        assertEquals("t9", api.form("xdpMission/startUserTask").get("user_task_id"));
        // The start reply holds no status field, yet the status must still become doing. The
        // finish time must equal the reply's finish_datetime unchanged.
        FakeApiServer.waitFor(() -> "doing".equals(activity.taskInfo.getTaskDetail().getStatus()));
        assertEquals("2020-01-01 09:00:00", activity.taskInfo.getTaskDetail().getFinishTime());
    }

    @Test
    public void theMissionCardIsSharedOnThePageWithItsTargets() {
        api.reply("xdpMission/getUserTask", NEW_TASK);
        MissionNewActivity activity = Robolectric.buildActivity(MissionNewActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.taskInfo != null);
        activity.findViewById(R.id.share_btn).performClick();
        // Right after the click the share layout must be invisible. The share page has not been
        // started yet at this point, so the next step polls for it.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mission_share_layout).getVisibility());

        // A one-element array lets the lambda store the started intent, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        FakeApiServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), next[0].getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next[0]).setup().get();
        // The card image must already be drawn once the share page has been set up from the
        // intent.
        assertTrue(((ImageView) share.findViewById(R.id.iv_content)).getDrawable() != null);
        // The target buttons appear only after setup, so the test polls until all three are
        // present.
        FakeApiServer.waitFor(() -> ((ViewGroup) share.findViewById(R.id.share_btn_view)).getChildCount() == 3);
        ViewGroup grid = (ViewGroup) share.findViewById(R.id.share_btn_view);
        List<String> targets = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View button = grid.getChildAt(i).findViewById(R.id.button);
            // Each button must have been laid out with a nonzero width and height, not merely
            // added to the grid.
            assertTrue(button.getWidth() > 0 && button.getHeight() > 0);
            targets.add(((TextView) button.findViewById(R.id.btn_text)).getText().toString());
        }
        // QQ, WeChat and Weibo are not installed here, so the page offers the app's own targets.
        assertEquals(Arrays.asList("圈儿", "聊天", "保存本地"), targets);
    }

    @Test
    public void theSharePageKeepsTheCardAndItsTargetsWhenThePhoneTurns() {
        api.reply("xdpMission/getUserTask", NEW_TASK);
        MissionNewActivity activity = Robolectric.buildActivity(MissionNewActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.taskInfo != null);
        activity.findViewById(R.id.share_btn).performClick();
        Intent[] next = new Intent[1];
        FakeApiServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        ActivityController<ShareActivity> share = Robolectric.buildActivity(ShareActivity.class, next[0]).setup();

        // recreate destroys and rebuilds the page the way a configuration change such as turning
        // the phone does, so the card image and all three targets must appear again afterwards.
        share.recreate();
        assertTrue(((ImageView) share.get().findViewById(R.id.iv_content)).getDrawable() != null);
        ViewGroup grid = (ViewGroup) share.get().findViewById(R.id.share_btn_view);
        FakeApiServer.waitFor(() -> grid.getChildCount() == 3);
        // The third target, last in the expected order, is tapped. The share is then expected to
        // be counted by the daily share update request, and this waitFor call returns whether that
        // request arrived.
        grid.getChildAt(2).findViewById(R.id.button).performClick();
        assertTrue(FakeApiServer.waitFor(() -> api.received("xdpAchievement/achievementDailyShareUpdate")));
    }
}
