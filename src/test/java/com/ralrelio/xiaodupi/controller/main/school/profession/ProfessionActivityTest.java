/*
 * Drives the profession screen with a signed-in user and canned replies from getNewUserOccupation.
 * The reply's occ_type decides what the screen shows: a running task with its timer, or a finished
 * profession with a serve button. Serving calls serveUserOccupation twice. The first call carries
 * only the finished profession's id as channel_id, and its is_success 0 reply lists the posts. The
 * second call is sent from the post dialog with the picked post as sub_id.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.controller.main.school.profession.view.ServeProfessionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * A running profession: the profession screen shows it, with today's countdown once its task is done; a
 * finished profession's screen takes it up with 任职, in the post the user picks among those the server offers.
 */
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
        // occ_type task with is_today_finish 1 is the case that brings up the countdown timer.
        api.reply("xdpMission/getNewUserOccupation", "{\"occ_type\":\"task\",\"is_today_finish\":1,\"task_info\":{\"show_name\":\"厨师\"}}");
        ProfessionActivity activity = Robolectric.buildActivity(ProfessionActivity.class).setup().get();
        // The screen fills in after the reply arrives, so the wait polls until the timer layout
        // exists.
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.rl_timer) != null);

        View timer = activity.findViewById(R.id.rl_timer);
        // isShown also requires every parent to be visible, so this proves the timer is on screen,
        // not just inflated.
        assertTrue(timer.isShown());
    }

    @Test
    public void aFinishedProfessionIsTakenUpInTheChosenPost() {
        // occ_type finish; the occ_detail id d1 becomes the channel_id of the serve request.
        api.reply("xdpMission/getNewUserOccupation", "{\"occ_type\":\"finish\",\"occ_detail\":{\"id\":\"d1\",\"occ_info\":{\"show_name\":\"厨师\"}}}");
        // is_success 0 together with a serve list asks for a choice between the two posts, s1 and
        // s2.
        api.reply("xdpMission/serveUserOccupation", "{\"is_success\":0,\"serve\":[{\"id\":\"s1\",\"occ_info\":{\"show_name\":\"白案\"}},"
                + "{\"id\":\"s2\",\"occ_info\":{\"show_name\":\"红案\"}}]}");
        ProfessionActivity activity = Robolectric.buildActivity(ProfessionActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.profession_btn) != null);

        TextView serve = (TextView) activity.findViewById(R.id.profession_btn);
        assertEquals("任职", serve.getText().toString());
        FingerTap.tap(serve);
        // The first serve request goes out right on the tap and carries the channel id.
        assertEquals("d1", api.form("xdpMission/serveUserOccupation").get("channel_id"));
        FakeApiServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServeProfessionDialog);
        Dialog posts = ShadowDialog.getLatestDialog();
        ViewGroup tiles = posts.findViewById(R.id.privilege_grid_view);
        // Tiles follow the order of the serve list, so child 1 is the second post, s2.
        FingerTap.tap(tiles.getChildAt(1).findViewById(R.id.item_layout));
        FingerTap.tap(posts.findViewById(R.id.right_btn));
        // The confirm button sends a second serve request; the wait runs until its sub_id is s2,
        // and the channel id d1 is sent again with it.
        FakeApiServer.waitFor(() -> "s2".equals(api.form("xdpMission/serveUserOccupation").get("sub_id")));
        assertEquals("d1", api.form("xdpMission/serveUserOccupation").get("channel_id"));
    }
}
