/*
 * Drives the reward screen's two tabs against canned replies, with user 7 signed in. The
 * profession tab reads userOccupationSalaryList and pays through getUserOccupationSalary, whose
 * gold is added to the stored user. The achievement tab reads getNewUserAchievementList, split
 * into pages named by their table, and claims through getUserAchievementAward.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;
import unnamed.UserManager;

/**
 * Rewards: the profession tab shows the salary of the user's profession, and receiving it
 * adds the gold the server pays; the achievement tab lists the achievements, and a finished one is
 * received with its 领取.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        // The second argument sets the starting gold: 100 plus the 10 paid below gives the 110
        // that is asserted.
        SchoolTests.signIn("7", 100);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void receivesTheProfessionSalary() {
        // The reply is a bare array with one entry: ttl 0, and a salary of 10 per 3600-second
        // cycle.
        api.reply("xdpMission/userOccupationSalaryList", "[{\"id\":\"o3\",\"ttl\":0,\"occ_info\":{\"show_name\":\"厨师\",\"salary\":10,\"salary_cycle\":3600}}]");
        // The payout reply grants 10 gold.
        api.reply("xdpMission/getUserOccupationSalary", "{\"gold\":10,\"ttl\":3600}");
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        FingerTap.tapWord(activity.getWindow().getDecorView(), "职业");
        TextView name = (TextView) activity.findViewById(R.id.tv_name);
        // Tab content loads after the tap, so the wait runs until the name field shows the
        // profession.
        FakeApiServer.waitFor(() -> "厨师".equals(name.getText().toString()));
        assertEquals("10", ((TextView) activity.findViewById(R.id.tv_salary)).getText().toString());

        FingerTap.tap(activity.findViewById(R.id.receive_btn));
        // The entry id o3 is sent as the payout's channel id.
        assertEquals("o3", api.form("xdpMission/getUserOccupationSalary").get("channel_id"));
        // Gold goes from 100 to 110, so the reply's gold is added to the stored balance rather
        // than replacing it, which would give 10.
        FakeApiServer.waitFor(() -> UserManager.INSTANCE.getUser(activity).gold == 110);
        assertEquals(110, UserManager.INSTANCE.getUser(activity).gold);
    }

    @Test
    public void receivesAFinishedAchievement() {
        // Two pages, each named by pages.table: a1, with now_score equal to its score of 2, is in
        // tableAward; a2, at 1 of 3, is in tableDoing.
        api.reply("xdpAchievement/getNewUserAchievementList", "{\"finish_count\":1,\"list\":["
                + "{\"result\":[{\"user_achievement_id\":\"a1\",\"name\":\"发帖\",\"title\":\"新手\",\"score\":2,\"now_score\":2,\"award_type\":\"gold\",\"award\":5}],"
                + "\"pages\":{\"table\":\"tableAward\",\"page\":1,\"pageCount\":1}},"
                + "{\"result\":[{\"user_achievement_id\":\"a2\",\"name\":\"点赞\",\"title\":\"达人\",\"score\":3,\"now_score\":1,\"award_type\":\"gold\",\"award\":5}],"
                + "\"pages\":{\"table\":\"tableDoing\",\"page\":1,\"pageCount\":1}}]}");
        api.reply("xdpAchievement/getUserAchievementAward", "{}");
        RewardActivity activity = Robolectric.buildActivity(RewardActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        FingerTap.tapWord(screen, "成就");
        // Waiting until 点赞 from the second page shows means that page has been drawn.
        FakeApiServer.waitFor(() -> FingerTap.shownText(screen, "点赞") != null);

        // Only a1 is finished, so the single 领取 on screen is its button.
        FingerTap.tapWord(screen, "领取");
        assertEquals("a1", api.form("xdpAchievement/getUserAchievementAward").get("channel_id"));
        // After the claim, the 领取 label disappears from the screen.
        FakeApiServer.waitFor(() -> FingerTap.shownText(screen, "领取") == null);
        assertNull(FingerTap.shownText(screen, "领取"));
    }
}
