/*
 * Walks the cosplay PK screen from a failed contest load, through a retry, to rating a player. The
 * replies for the contest, its players, one player's detail and the rating are set only after the
 * failure shows, so the retry tap alone brings them in. The header view holds the rating state the
 * test reads: the selected player, the score level, the timer and its target.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FakeApiServer;
import unnamed.R;

/**
 * The cosplay PK: after a failed load the contest is asked again, it loads with its first
 * unrated player above the players' grid, and rating that player sends the score and starts the
 * header's rating animation.
 */
@RunWith(RobolectricTestRunner.class)
public class CosplayNewActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    /**
     * One player object left open without its closing brace. Each use appends a brace, or more
     * fields and a brace. Replacing d1 with d2 yields a second player.
     */
    private static final String PLAYER = "{\"id\":\"d1\",\"uid\":\"8\",\"nickname\":\"小红\",\"order_num\":\"3\",\"xdp_gender\":\"0\",\"content\":\"[]\"";

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 100);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void retriesTheContestAndRatesItsPlayer() {
        api.fail("xdpContest/getCurrentContest", 1, "null", "服务器开小差了");
        CosplayNewActivity activity = Robolectric.buildActivity(CosplayNewActivity.class).setup().get();
        // The failed first load shows the network error view, which the test then uses as the
        // retry button.
        FakeApiServer.waitFor(() -> activity.networkErrorView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.networkErrorView.getVisibility());

        // The contest reply names the theme 夏日搭配 and holds the one player, and the later detail
        // request takes its contest_id c1 from here.
        api.reply("xdpContest/getCurrentContest", "{\"contest_info\":{\"id\":\"c1\",\"summary\":\"夏日搭配\",\"image\":\"http://cdn.example/theme.png\",\"end_datetime\":\"2099-01-01 00:00:00\"},"
                + "\"rate_award\":{\"rate\":1,\"cost_rate\":5,\"max_hp\":5},\"result\":[" + PLAYER + "}],\"pages\":{\"is_finish\":1},\"is_self_in\":1}");
        // The grid gets two players, d1 and d2.
        api.reply("xdpContest/getContestDetailList", "{\"result\":[" + PLAYER + "}," + PLAYER.replace("d1", "d2") + "}],\"pages\":{\"is_finish\":1}}");
        // Detail of the shown player: can_rate 1 allows rating, and rate_level 3 is what the
        // header keeps as scoreLevel.
        api.reply("xdpContest/getContestDetailInfo", PLAYER + ",\"can_rate\":1,\"rate_level\":3}");
        api.reply("xdpContest/newRateContestDetail", "{\"order_num\":\"2\"}");
        activity.networkErrorView.performClick();
        // Waiting for both the detail request and rank mode on the header means the header has
        // taken in the player's detail.
        FakeApiServer.waitFor(() -> api.received("xdpContest/getContestDetailInfo") && activity.headerView.isRankMode);

        assertEquals("夏日搭配", activity.headerView.themeNameTV.getText().toString());
        assertEquals("c1", api.form("xdpContest/getContestDetailInfo").get("contest_id"));
        assertEquals(3, activity.headerView.scoreLevel);

        // rate_one sends score 99 for the selected player, and the same 99 becomes its mineScore
        // once the reply arrives.
        activity.headerView.findViewById(R.id.rate_one).performClick();
        assertEquals("99", api.form("xdpContest/newRateContestDetail").get("score"));
        FakeApiServer.waitFor(() -> activity.headerView.selectedPlayer.mineScore == 99);
        // The rating also sets the header's timer target to 2000 and starts its countdown timer.
        assertEquals(2000, activity.headerView.timerTarget);
        assertNotNull(activity.headerView.countdownTimer);
        // laid out again (as when a view on the screen changes size), the grid still shows its header
        activity.todayFragment.gridView.requestLayout();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.headerView.isShown());
    }
}
