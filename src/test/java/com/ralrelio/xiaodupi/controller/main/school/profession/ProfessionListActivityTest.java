/*
 * Drives the profession list with a signed-in user. getUserOwnOccupation returns the new
 * professions and a page of finished ones, which the activity merges into professionDetails with
 * the new ones first. A finish card's button then calls serveUserOccupation. The test swaps the
 * canned reply between calls, so the first call gets the choice list and the confirm gets
 * is_success 1.
 */
package com.ralrelio.xiaodupi.controller.main.school.profession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.controller.main.school.profession.view.ProfessionFinishCardFragment;
import com.ralrelio.xiaodupi.controller.main.school.profession.view.ServeProfessionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FakeApiServer;
import unnamed.R;

/**
 * Professions: the user's new, running and finished professions load; serving a finished
 * profession that the server says needs a choice shows the choices, and the chosen one is served.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfessionListActivityTest {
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
    public void servesAFinishedProfessionThroughTheChoice() {
        // One new profession and one finished, so the merged list holds two, with the new one, 画家,
        // at index 0.
        api.reply("xdpMission/getUserOwnOccupation", "{\"new\":[{\"id\":4,\"show_name\":\"画家\"}],"
                + "\"list\":{\"result\":[{\"id\":\"f1\",\"occ_info\":{\"id\":3,\"show_name\":\"厨师\",\"salary\":10,\"salary_cycle\":3600}}]}}");
        ProfessionListActivity activity = Robolectric.buildActivity(ProfessionListActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.professionDetails.size() == 2);
        assertEquals("画家", activity.professionDetails.get(0).professionInfo.professionName);

        // Queued before the click, so the first serve answer asks for a choice and offers a single
        // post, s1.
        api.reply("xdpMission/serveUserOccupation", "{\"is_success\":0,\"serve\":[{\"id\":\"s1\",\"occ_info\":{\"id\":5,\"show_name\":\"厨师长\"}}]}");
        // Finish cards are fragments of the activity; every one found has its serve button
        // clicked, which here is only the f1 card.
        for (Fragment card : activity.getSupportFragmentManager().getFragments()) {
            if (card instanceof ProfessionFinishCardFragment) {
                card.getView().findViewById(R.id.profession_btn).performClick();
            }
        }
        // The finished entry's own id f1, not its occ_info id 3, is sent as channel_id.
        assertEquals("f1", api.form("xdpMission/serveUserOccupation").get("channel_id"));
        FakeApiServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ServeProfessionDialog);
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof ServeProfessionDialog);

        // Replaced before confirming, so the second request is answered with success.
        api.reply("xdpMission/serveUserOccupation", "{\"is_success\":1}");
        choice.findViewById(R.id.right_btn).performClick();
        // No tile was tapped, yet the confirm sends s1, so the only post is chosen by default.
        FakeApiServer.waitFor(() -> "s1".equals(api.form("xdpMission/serveUserOccupation").get("sub_id")));
        assertEquals("s1", api.form("xdpMission/serveUserOccupation").get("sub_id"));
    }
}
