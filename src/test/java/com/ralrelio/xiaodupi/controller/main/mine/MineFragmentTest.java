package com.ralrelio.xiaodupi.controller.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.view.dialog.UpgradeDialog;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FakeApiServer;
import unnamed.UserManager;
import unnamed.R;

/**
 * The mine tab: the user's home page is fetched (xdp/userPersonalSuperPage with the user's own id)
 * and what the server says about the user is kept; a level-up it reports shows the upgrade dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void homePageLoadsTheUser() {
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"7\",\"nickname\":\"me again\",\"health_point\":80,"
                + "\"hp_info\":{\"ttl\":0,\"max_hp\":100}}");
        Intent intent = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
        Robolectric.buildActivity(TabActivity.class, intent).setup();
        assertEquals("7", server.form("xdp/userPersonalSuperPage").get("uid"));
        FakeApiServer.waitFor(() -> "me again".equals(UserManager.INSTANCE.getUser(app).username));
        assertEquals("me again", UserManager.INSTANCE.getUser(app).username);
    }

    @Test
    public void summaryButtonShowsAndAsksForTheDay() {
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"7\",\"nickname\":\"me\",\"health_point\":80,"
                + "\"hp_info\":{\"ttl\":0,\"max_hp\":100}}");
        Intent intent = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.mine_summary_btn) != null
                && activity.findViewById(R.id.mine_summary_btn).getHeight() > 0);
        View summary = activity.findViewById(R.id.mine_summary_btn);
        assertTrue(summary.getWidth() > 0 && summary.getHeight() > 0);
        summary.performClick();
        assertTrue(server.form("xdpPlan/getUserDayAnalysis") != null);
    }

    @Test
    public void pendingLevelUpShowsTheUpgradeDialog() throws Exception {
        // The dialog's light turns forever: frames come only when asked, one at each look below.
        ShadowChoreographer.setPaused(true);
        // Another user: the app's request cache keeps the page's answer, level-up and all, for the
        // next load of the same user's page.
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"8\",\"nickname\":\"me\"}")), app);
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"8\",\"nickname\":\"me\",\"health_point\":80,"
                + "\"hp_info\":{\"ttl\":0,\"max_hp\":100},\"exp\":{\"exp\":120,\"old_level\":3,\"new_level\":4,"
                + "\"gold\":20,\"level_desc\":[\"换装特权\",\"聊天气泡\"]}}");
        Intent intent = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
        Robolectric.buildActivity(TabActivity.class, intent).setup();
        FakeApiServer.waitFor(() -> nextFrame() && ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof UpgradeDialog));
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof UpgradeDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        nextFrame();
        ViewGroup privileges = dialog.findViewById(R.id.privilege_layout);
        assertEquals(2, privileges.getChildCount());
        assertEquals("聊天气泡", ((TextView) privileges.getChildAt(1).findViewById(R.id.privilege_name)).getText().toString());

        // a finger on the middle of 知道了 closes it
        View getIt = dialog.findViewById(R.id.get_it_btn);
        int[] at = new int[2];
        getIt.getLocationInWindow(at);
        float x = at[0] + getIt.getWidth() / 2f;
        float y = at[1] + getIt.getHeight() / 2f;
        View window = dialog.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        FakeApiServer.waitFor(() -> nextFrame() && !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }

    private static boolean nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return true;
    }
}
