package com.ralrelio.xiaodupi.controller.main.level.game.test;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ralrelio.component.base.model.user.User;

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
 * bar's send button posts a barrage to the selected game, trimmed of (full-width) blanks.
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

        FingerTap.tap(activity.findViewById(R.id.send_barrage));
        assertEquals(View.VISIBLE, activity.kvBar.getEt_chat().getVisibility());
        activity.kvBar.getEt_chat().setText("\u3000 好玩 \u3000");
        activity.kvBar.getBtn_send().performClick();
        Map<String, String> form = server.form("xdpInfo/addUserBarrage");
        assertEquals("好玩", form.get("content"));
        assertEquals("3", form.get("info_type"));
        assertEquals("game_rank", form.get("type"));
    }
}
