package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.cocos2dxgame.DuPiKillLoadingActivity;
import com.ralrelio.xiaodupi.controller.main.TabActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.UserManager;

/**
 * The school view on the station tab: the DuPiKill tile shows at a tappable size and a tap opens
 * the game's loader.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\",\"xdp_gender\":1}")), app);
        PreferenceUtils.put(app, "battleOpen7", 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void duPiKillTileOpensTheGame() {
        server.reply("xdp/getUserFriendPhotoTimeList", "{\"result\":[],\"pages\":{\"search_id\":0,\"is_finish\":1}}");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.school_view) != null);
        // The school view is the feed list's header: it is measured as the list measures it.
        View school = activity.findViewById(R.id.school_view);
        school.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        school.layout(0, 0, school.getMeasuredWidth(), school.getMeasuredHeight());
        View tile = school.findViewById(R.id.rl_cocos_game);
        assertEquals(View.VISIBLE, tile.getVisibility());
        assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);

        tile.performClick();
        assertEquals(DuPiKillLoadingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
