/*
 * setUp signs in user 7 and gives the fake server three replies: a one-game list (jump, id 3, with
 * an empty rank and tag), an empty finished barrage page and a zero-gold barrage reply. tearDown
 * clears the user and stops the server. Every test waits for selectedGame to be set before acting,
 * since the list arrives asynchronously. The barrage test goes through the keyboard bar. The rank
 * tests use picksRun to load a two-game list, give run a two-player week rank, tap run's picture
 * and check the rank rows.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.level.game.view.GameItemView;
import com.ralrelio.xiaodupi.controller.main.mine.UserActivity;

import java.util.Map;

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
 * The debug game list: it loads the games with the selected game's week rank, and the keyboard
 * bar's send button posts a barrage to the selected game, trimmed of (full-width) blanks; picking
 * a game's picture loads its rank, whose players open their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class GameListTestActivityTest {
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        User user = new User();
        user.userId = "7";
        UserManager.INSTANCE.setUser(user, RuntimeEnvironment.getApplication());
        // An empty rank string is expected to show as "未上榜".
        server.reply("xdpPlan/gameListWithRank", "{\"result\":[{\"id\":3,\"name\":\"jump\",\"url\":\"http://h5/jump\"}],"
                + "\"pages\":{\"page\":1,\"pageCount\":1,\"itemCount\":1},"
                + "\"rank_index\":0,\"rank_data\":{\"score\":5,\"max_score\":8,\"rank\":\"\",\"game_tag\":\"\",\"is_barrage\":1,\"list\":[]}}");
        server.reply("xdpInfo/getNewUserBarrage", "{\"result\":[],\"pages\":{\"search_id\":\"0\",\"is_finish\":1}}");
        server.reply("xdpInfo/addUserBarrage", "{\"barrage_gold\":0,\"gold\":0}");
    }

    @After
    public void tearDown() {
        UserManager.INSTANCE.setUser(null, RuntimeEnvironment.getApplication());
        server.stop();
    }

    @Test
    public void loadsTheGamesAndSendsABarrageToTheSelectedOne() {
        GameListTestActivity activity = Robolectric.buildActivity(GameListTestActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.selectedGame != null);
        assertEquals("jump", activity.selectedGame.name);
        assertEquals("未上榜", activity.weekRank.getText().toString());

        // Tapping send_barrage must reveal the chat field before any text is typed into it.
        FingerTap.tap(activity.findViewById(R.id.send_barrage));
        assertEquals(View.VISIBLE, activity.kvBar.getEt_chat().getVisibility());
        // The text is padded on both sides with ideographic spaces (U+3000) and ASCII blanks; the
        // posted content keeps only the two middle characters.
        activity.kvBar.getEt_chat().setText("\u3000 好玩 \u3000");
        activity.kvBar.getBtn_send().performClick();
        Map<String, String> form = server.form("xdpInfo/addUserBarrage");
        assertEquals("好玩", form.get("content"));
        // info_type carries the selected game's id, 3, and type marks the barrage as a game_rank
        // one.
        assertEquals("3", form.get("info_type"));
        assertEquals("game_rank", form.get("type"));
    }

    /**
     * The game list, whose first game's rank shows the given players, is opened and the second game,
     * run, is tapped; its week rank has two players.
     */
    private GameListTestActivity picksRun(String shownRank) {
        // This reply is registered before the activity is built, so the list the activity loads
        // holds jump and run, and jump's rank rows are the ones passed in.
        server.reply("xdpPlan/gameListWithRank", "{\"result\":[{\"id\":3,\"name\":\"jump\",\"url\":\"http://h5/jump\"},"
                + "{\"id\":4,\"name\":\"run\",\"url\":\"http://h5/run\"}],\"pages\":{\"page\":1,\"pageCount\":1,\"itemCount\":2},"
                + "\"rank_index\":0,\"rank_data\":{\"score\":5,\"max_score\":8,\"rank\":\"2\",\"game_tag\":\"level1\",\"is_barrage\":1,\"list\":["
                + shownRank + "]}}");
        // Scores arrive as strings; the player with uid 9 and score 20 is expected in the first
        // row.
        server.reply("xdpPlan/gameRankWeekList", "{\"list\":[{\"score\":\"20\",\"userInfo\":{\"uid\":\"9\",\"nickname\":\"小明\"}},"
                + "{\"score\":\"3\",\"userInfo\":{\"uid\":\"8\",\"nickname\":\"小红\"}}]}");
        GameListTestActivity activity = Robolectric.buildActivity(GameListTestActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.selectedGame != null);
        // Keeps the last GameItemView among the list's children, which is run's item when jump and
        // run are listed in that order.
        GameItemView run = null;
        for (int i = 0; i < activity.tableAdapter.listView.getChildCount(); i++) {
            if (activity.tableAdapter.listView.getChildAt(i) instanceof GameItemView) {
                run = (GameItemView) activity.tableAdapter.listView.getChildAt(i);
            }
        }

        FingerTap.tap(run.gameImg);
        return activity;
    }

    @Test
    public void picksAGameAndOpensAPlayerOfItsRank() {
        GameListTestActivity activity = picksRun("{\"score\":\"9\",\"userInfo\":{\"uid\":\"8\",\"nickname\":\"小红\"}},"
                + "{\"score\":\"5\",\"userInfo\":{\"uid\":\"7\",\"nickname\":\"我\"}}");
        assertEquals("run", server.form("xdpPlan/gameRankWeekList").get("name"));
        // The first rank row is awaited until its score reads 20, which shows that run's rank has
        // replaced the rows from the list reply.
        FakeApiServer.waitFor(() -> "20".equals(((TextView) activity.rvRank.getChildAt(0).findViewById(R.id.score_text)).getText().toString()));
        // Tapping that row should open the player's page, with uid 9 from run's rank as its
        // UserId.
        FingerTap.tap(activity.rvRank.getChildAt(0));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("9", player.getStringExtra("UserId"));
    }

    @Test
    public void aPickedGameWithMorePlayersThanTheShownRankListsThemAll() {
        // The shown rank has one player and run's has two, so a count of two means run's full list
        // replaced the shorter one rather than being cut to its length.
        GameListTestActivity activity = picksRun("{\"score\":\"9\",\"userInfo\":{\"uid\":\"8\",\"nickname\":\"小红\"}}");
        FakeApiServer.waitFor(() -> activity.rankAdapter.getItemCount() == 2);
        assertEquals(2, activity.rankAdapter.getItemCount());
    }
}
