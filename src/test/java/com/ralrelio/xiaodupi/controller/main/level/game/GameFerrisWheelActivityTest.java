/*
 * setUp signs in user 7 and gives the fake server canned replies: a two-game list (jump and run)
 * with rank data, an empty finished barrage page, and run's week rank. tearDown clears the user
 * and stops the server. Each test opens the activity through openLoaded, which waits until both
 * games are in the adapter, so no assertion races the list load. The tests check the text derived
 * from rank data, the barrage query keyed by the selected game's id, what a tap on a game's
 * picture reloads, and which screens the header words start.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDivinationActivity;
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;
import unnamed.UserManager;

/**
 * The Ferris-wheel game hall: the game list with the selected game's week rank and title, the
 * barrages of the selected game, and picking another game; the header's entries read their words
 * (the test entry opens the psychological tests, DIY the DIY list).
 */
@RunWith(RobolectricTestRunner.class)
public class GameFerrisWheelActivityTest {
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        User user = new User();
        user.userId = "7";
        UserManager.INSTANCE.setUser(user, RuntimeEnvironment.getApplication());
        // With rank_index 0, jump is expected as the current game. Its rank "2" should show as
        // "No.2" and its game_tag level1 as "小学".
        server.reply("xdpPlan/gameListWithRank", "{\"result\":[{\"id\":3,\"name\":\"jump\",\"url\":\"http://h5/jump\"},"
                + "{\"id\":4,\"name\":\"run\",\"url\":\"http://h5/run\"}],\"pages\":{\"page\":1,\"pageCount\":1,\"itemCount\":2},"
                + "\"rank_index\":0,\"rank_data\":{\"score\":5,\"max_score\":8,\"rank\":\"2\",\"game_tag\":\"level1\",\"is_barrage\":1,\"list\":[]}}");
        server.reply("xdpInfo/getNewUserBarrage", "{\"result\":[],\"pages\":{\"search_id\":\"0\",\"is_finish\":1}}");
        // Run's rank is a percent string, which should show as "超越了12%" rather than the No. form,
        // and its game_tag level2 should show as "初中".
        server.reply("xdpPlan/gameRankWeekList", "{\"score\":1,\"max_score\":9,\"rank\":\"12%\",\"game_tag\":\"level2\",\"list\":[]}");
    }

    @After
    public void tearDown() {
        UserManager.INSTANCE.setUser(null, RuntimeEnvironment.getApplication());
        server.stop();
    }

    /**
     * Waits on the adapter's item count rather than a fixed delay, since the list reaches the
     * activity from the fake server asynchronously.
     */
    private GameFerrisWheelActivity openLoaded() {
        GameFerrisWheelActivity activity = Robolectric.buildActivity(GameFerrisWheelActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 2);
        return activity;
    }

    @Test
    public void showsTheGamesWithTheSelectedGamesRankAndBarrages() {
        GameFerrisWheelActivity activity = openLoaded();
        assertEquals("jump", activity.currentGame.name);
        assertEquals("No.2", activity.weekRank.getText().toString());
        assertEquals("小学", activity.tvLevelGameTag.getText().toString());
        // The barrage query uses the selected game's id as info_type, which is 3 for jump.
        assertEquals("3", server.form("xdpInfo/getNewUserBarrage").get("info_type"));
    }

    @Test
    public void pickingAnotherGameLoadsItsRankAndBarrages() {
        GameFerrisWheelActivity activity = openLoaded();
        RecyclerView.Adapter adapter = activity.recyclerAdapter.dataAdapter;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(activity.recyclerAdapter.recyclerView, 0);
        // Binding position 1 into a fresh holder gives run's item, so clicking its picture selects
        // run without needing a laid-out list.
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.game_img).performClick();

        assertEquals("run", activity.currentGame.name);
        // The week-rank request names run right after the click, but the rank text only changes
        // once its reply lands, hence the waits that follow.
        assertEquals("run", server.form("xdpPlan/gameRankWeekList").get("name"));
        FakeApiServer.waitFor(() -> "超越了12%".equals(activity.weekRank.getText().toString()));
        assertEquals("超越了12%", activity.weekRank.getText().toString());
        assertEquals("初中", activity.tvLevelGameTag.getText().toString());
        // The barrage reload for run, whose id is 4, is awaited separately from the rank reload.
        FakeApiServer.waitFor(() -> "4".equals(server.form("xdpInfo/getNewUserBarrage").get("info_type")));
        assertEquals("4", server.form("xdpInfo/getNewUserBarrage").get("info_type"));
    }

    @Test
    public void theHeadersTestEntryOpensTheTests() {
        GameFerrisWheelActivity activity = openLoaded();
        // Each getNextStartedActivity call removes one started intent, so the DIY check after the
        // second tap sees only its own start.
        FingerTap.tapWord(activity.gameHeaderView, "心理测试");
        assertEquals(PhotoDivinationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        FingerTap.tapWord(activity.gameHeaderView, "DIY");
        Intent diy = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelWebActivity.class.getName(), diy.getComponent().getClassName());
        // The DIY screen is the level web screen, told by its WebSource extra to show diy.
        assertEquals("diy", diy.getStringExtra("WebSource"));
    }
}
