/*
 * Drives UserActivity under Robolectric for user 42 while user 7 is signed in, with a
 * FakeApiServer started for each test. Each test queues the page answer, builds the activity with
 * the UserId extra, and takes its first fragment as the UserFragment. It waits until that
 * fragment's user field is set before it reads any views. The tests then tap through FingerTap and
 * check the form sent to each endpoint, the intent started, or whether the activity is finishing.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import com.ralrelio.component.base.model.user.User;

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
import unnamed.UserManager;
import unnamed.R;

/**
 * Another user's home page: the user named by the "UserId" extra is fetched
 * (xdp/userPersonalSuperPage) and shown; a finger reaches the HP wishes in its drawer, its families,
 * its gift row and its one 返回 (no 设置, which only the own page listens on).
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The signed-in id 7 differs from the viewed 42, so a 42 in a request form can only come
        // from the UserId extra.
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void showsTheUserNamedInTheIntent() {
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"42\",\"nickname\":\"friend\",\"health_point\":80}");
        Intent intent = new Intent(app, UserActivity.class).putExtra("UserId", "42");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        // The request is sent during setup, with the id taken from the extra.
        assertEquals("42", server.form("xdp/userPersonalSuperPage").get("uid"));
        // The page is the activity's first fragment; the cast fails if a different fragment comes
        // first.
        UserFragment fragment = (UserFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The fragment's user stays null until the page answer has been read, so every later check
        // waits on it.
        FakeApiServer.waitFor(() -> fragment.user != null);
        assertEquals("friend", fragment.user.username);
    }

    @Test
    public void thePageFillsTheScreen() {
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"42\",\"nickname\":\"friend\",\"health_point\":80}");
        Intent intent = new Intent(app, UserActivity.class).putExtra("UserId", "42");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        UserFragment fragment = (UserFragment) activity.getSupportFragmentManager().getFragments().get(0);
        FakeApiServer.waitFor(() -> fragment.user != null);
        // The refresh list must be taller than half the content area: with 640 px of content it
        // needs more than 320 px, so a collapsed page fails.
        assertTrue(activity.findViewById(R.id.listview_refresh).getHeight() > activity.findViewById(android.R.id.content).getHeight() / 2);
    }

    @Test
    public void theGiftRowTheFamiliesAndTheHpWishesTakeAFinger() {
        // Two gifts and two convene families led by lead and boss; the first family is the one
        // tapped below.
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"42\",\"nickname\":\"friend\",\"health_point\":80,"
                + "\"gift_list\":{\"result\":[{\"id\":\"1\",\"name\":\"花\",\"user_number\":3},{\"id\":\"2\",\"name\":\"糖\",\"user_number\":1}]},"
                + "\"association_about\":[{\"type\":\"convene\",\"convene_info\":{\"convene_id\":\"c1\",\"user_info\":{\"uid\":\"9\",\"nickname\":\"lead\"}}},"
                + "{\"type\":\"convene\",\"convene_info\":{\"convene_id\":\"c2\",\"user_info\":{\"uid\":\"10\",\"nickname\":\"boss\"}}}]}");
        server.reply("xdpInfo/newUserPersonalCenterList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":[]}");
        Intent intent = new Intent(app, UserActivity.class).putExtra("UserId", "42");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        UserFragment fragment = (UserFragment) activity.getSupportFragmentManager().getFragments().get(0);
        FakeApiServer.waitFor(() -> fragment.user != null);
        // Runs the remaining main-thread work so the views built from the answer are laid out
        // before they are measured and tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // the HP area, where the wished +/- icons float, covers the figure
        assertTrue(fragment.mineItemView.showHpView.getHeight() > 0);

        // the drawer opens from its handle, and a finger on 减少 wishes the HP down
        FingerTap.tap(activity.findViewById(R.id.iv_handle));
        // One second of looper time lets the drawer finish opening before its button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FingerTap.tap(activity.findViewById(R.id.reduce_health_btn));
        // The wish carries the viewed user's id 42, not the signed-in 7.
        assertEquals("42", server.form("xdpInfo/setWishReduceHp").get("uid"));
        // the user's families: a finger on the first opens its call for members
        FingerTap.tapWord(activity.findViewById(R.id.view_association_list), "lead的家族");
        // The first family's convene id, c1, is passed in extraConveneID.
        assertEquals("c1", shadowOf(activity).getNextStartedActivity().getStringExtra("extraConveneID"));

        // Tapping the gift row asks for the viewed user's gift list.
        FingerTap.tap(fragment.mineItemView.minegiftview.giftRl);
        assertEquals("42", server.form("xdp/getHomepageGiftList").get("uid"));
        // 返回 shows on another user's page, and a finger on it leaves the page
        FingerTap.tapWord(fragment.mineItemView, "返回");
        // On another user's page, 返回 ends the activity itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherUsersPageHasOneBackThatClosesItAndNoSettings() {
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"42\",\"nickname\":\"friend\",\"health_point\":80}");
        // Two photo entries for user 42 fill the feed, so 返回 and 设置 are looked for over a filled
        // page, not an empty one.
        server.reply("xdpInfo/newUserPersonalCenterList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"1\",\"type\":\"photo\",\"type_id\":\"p1\",\"uid\":\"42\",\"create_datetime\":\"2020-01-02 10:00:00\",\"detail\":{\"content\":\"晴\"}},"
                + "{\"id\":\"2\",\"type\":\"photo\",\"type_id\":\"p2\",\"uid\":\"42\",\"create_datetime\":\"2020-01-01 10:00:00\",\"detail\":{\"content\":\"雨\"}}]}");
        Intent intent = new Intent(app, UserActivity.class).putExtra("UserId", "42");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        UserFragment fragment = (UserFragment) activity.getSupportFragmentManager().getFragments().get(0);
        FakeApiServer.waitFor(() -> fragment.user != null);
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // No shown 设置 text anywhere in the window.
        assertNull(FingerTap.shownText(window, "设置"));
        // The count covers the whole window, so a second shown 返回 anywhere on the page fails.
        assertEquals(1, shownCount(window, "返回"));
        FingerTap.tapWord(window, "返回");
        assertTrue(activity.isFinishing());
    }

    /**
     * Counts, depth first, the shown TextViews under view whose whole text equals word. isShown is
     * false for a view under a hidden parent, so hidden copies are skipped. For a view that is not
     * a group, the loop condition fails at once, so such a view adds only 0 or 1.
     */
    private static int shownCount(View view, String word) {
        int count = view.isShown() && view instanceof TextView && word.equals(((TextView) view).getText().toString()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownCount(((ViewGroup) view).getChildAt(i), word);
        }
        return count;
    }
}
