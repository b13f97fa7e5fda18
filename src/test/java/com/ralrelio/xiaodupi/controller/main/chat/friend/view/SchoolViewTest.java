/*
 * Opens TabActivity with a signed-in user and a FakeApiServer, finds the school view inside it and
 * taps its tiles through FingerTap. It reads the next started activity from Robolectric's shadow
 * to see which screen each tap opens. setUp stores the user through UserManager and writes the
 * per-user preference flags before any activity exists, so they are in place when TabActivity is
 * built.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.cocos2dxgame.DuPiKillLoadingActivity;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.school.mission.MissionNewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.UserManager;

/**
 * The school view on the station tab: the DuPiKill tile shows at a tappable size and a tap opens
 * the game's loader; a tap on the mission area, which the tutorial points at, opens the missions.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The uid 7 set here is the suffix of the preference keys written below and in the mission
        // test.
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\",\"xdp_gender\":1}")), app);
        PreferenceUtils.put(app, "battleOpen7", 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void duPiKillTileOpensTheGame() {
        // An empty first page answers the timeline request; both tests register it before building
        // TabActivity.
        server.reply("xdp/getUserFriendPhotoTimeList", "{\"result\":[],\"pages\":{\"search_id\":0,\"is_finish\":1}}");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.school_view) != null);
        View tile = activity.findViewById(R.id.school_view).findViewById(R.id.rl_cocos_game);
        assertEquals(View.VISIBLE, tile.getVisibility());
        // A positive width and height shows the tile went through layout at a usable size, which
        // the tap below relies on.
        assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);

        FingerTap.tap(tile);
        // getNextStartedActivity returns the intent the tap started, and its component must name
        // the game's loader.
        assertEquals(DuPiKillLoadingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMissionAreaTheTutorialPointsAtOpensTheMissions() {
        PreferenceUtils.put(app, "taskOpen7", 0);
        server.reply("xdp/getUserFriendPhotoTimeList", "{\"result\":[],\"pages\":{\"search_id\":0,\"is_finish\":1}}");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.school_view) != null);
        SchoolView school = (SchoolView) activity.findViewById(R.id.school_view);

        // getMissionRl exposes the mission area, so the test taps the same view the tutorial
        // highlights.
        FingerTap.tap(school.getMissionRl());
        assertEquals(MissionNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
