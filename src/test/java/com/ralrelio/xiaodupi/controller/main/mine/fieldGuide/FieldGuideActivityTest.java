/*
 * Runs FieldGuideActivity under Robolectric against a fake API. Each test queues canned JSON
 * answers, builds the activity, waits for the asynchronous loading, then checks the requests the
 * screen sent or the views it built. setUp starts the server and sets a signed-in user before any
 * activity exists, and tearDown undoes both, so every test starts from the same state. The id of
 * the first series in the collection answer is checked twice: as the series_id of the first theme
 * request and as the tag of the fragment that lists those themes.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view.ThemeListItemView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;
import unnamed.UserManager;

/**
 * The clothes field guide: the series come from xdpAchievement/clothesCollectionList and the first
 * one's themes are asked for at once (xdpAchievement/wardrobeThemeList) and show two to a row; a
 * series tapped in the list beside them shows its own.
 */
@RunWith(RobolectricTestRunner.class)
public class FieldGuideActivityTest {
    /**
     * Shared by setUp and tearDown, which both pass it to setUser alongside the user.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test object for each test method, so each test gets its own server and
     * queued replies.
     */
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        // Started before any reply is queued or any activity is built, so the screen's first
        // requests reach it.
        server.start();
        // The activity is always built with this user, uid 7, already set.
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
    }

    @After
    public void tearDown() {
        server.stop();
        // UserManager.INSTANCE is static and outlives this test object, so the user is cleared
        // here to keep the next test from inheriting it.
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void firstSeriesThemesAreLoaded() {
        // Two series, s1 and s2, and no themeList key at all. The only source of the theme request
        // checked below is the screen picking the first series by itself.
        server.reply("xdpAchievement/clothesCollectionList", "{\"userClothesNumber\":3,\"userSuitNumber\":1,\"userThemeNumber\":1,"
                + "\"seriesList\":{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":[{\"id\":\"s1\",\"name\":\"spring\"},{\"id\":\"s2\"}]}}");
        // setup() drives create, start and resume. No wardrobeThemeList reply is queued, because
        // this test only checks what was sent.
        FieldGuideActivity activity = Robolectric.buildActivity(FieldGuideActivity.class).setup().get();
        // The request must carry s1, the first result's id, and not s2.
        assertEquals("s1", server.form("xdpAchievement/wardrobeThemeList").get("series_id"));
        // The fragment for a series is looked up by the series id as its tag.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("s1"));
    }

    @Test
    public void aThemeListWithoutResultStillAsksForTheFirstSeriesThemes() {
        // Unlike the first test, this answer has a themeList object with pages but no result
        // array. The assertion requires the first series' theme request to go out anyway.
        server.reply("xdpAchievement/clothesCollectionList", "{\"userClothesNumber\":3,\"userSuitNumber\":1,\"userThemeNumber\":1,"
                + "\"themeList\":{\"pages\":{\"search_id\":0,\"is_finish\":1}},"
                + "\"seriesList\":{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":[{\"id\":\"s1\",\"name\":\"spring\"},{\"id\":\"s2\"}]}}");
        // The activity itself is not kept, since only the recorded request is checked.
        Robolectric.buildActivity(FieldGuideActivity.class).setup();
        assertEquals("s1", server.form("xdpAchievement/wardrobeThemeList").get("series_id"));
    }

    @Test
    public void themesShowInRows() {
        server.reply("xdpAchievement/clothesCollectionList", "{\"userClothesNumber\":3,\"userSuitNumber\":1,\"userThemeNumber\":1,"
                + "\"seriesList\":{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":[{\"id\":\"s1\",\"name\":\"spring\"},{\"id\":\"s2\"}]}}");
        // Two themes in one result: t1 and t2 are expected side by side on a single row, as left
        // and right.
        server.reply("xdpAchievement/wardrobeThemeList", "{\"themeList\":{\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"t1\",\"name\":\"春日\"},{\"id\":\"t2\",\"name\":\"夏日\"}]}}");
        FieldGuideActivity activity = Robolectric.buildActivity(FieldGuideActivity.class).setup().get();
        // The fragment is added only after the series answer arrives, so its view cannot be read
        // before this wait.
        FakeApiServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("s1") != null);
        // The pull-to-refresh widget wraps a plain ListView, and the rows live in that inner view.
        ListView list = ((PullToRefreshListView) activity.getSupportFragmentManager().findFragmentByTag("s1").getView()
                .findViewById(R.id.listview_refresh)).getRefreshableView();
        // Header and footer views are counted by the adapter too. The wait ends only once at least
        // one real theme row exists beyond them.
        FakeApiServer.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());

        // The first theme row sits right after the headers. Asking the adapter with a null
        // convertView builds the row whether or not it is laid out on screen.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // Themes pair up in answer order: with t1 and t2, row 0 holds t1 on the left and t2 on the
        // right.
        assertEquals("春日", ((TextView) row.findViewById(R.id.left_theme).findViewById(R.id.theme_name)).getText().toString());
        assertEquals("夏日", ((TextView) row.findViewById(R.id.right_theme).findViewById(R.id.theme_name)).getText().toString());
    }

    @Test
    public void aTappedSeriesShowsItsThemes() {
        server.reply("xdpAchievement/clothesCollectionList", "{\"userClothesNumber\":3,\"userSuitNumber\":1,\"userThemeNumber\":1,"
                + "\"seriesList\":{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":[{\"id\":\"s1\",\"name\":\"spring\"},{\"id\":\"s2\"}]}}");
        FieldGuideActivity activity = Robolectric.buildActivity(FieldGuideActivity.class).setup().get();
        // The picker beside the theme list that holds one item per series.
        RecyclerView series = (RecyclerView) activity.findViewById(R.id.teaching_picker);
        // Both series must be bound as children, so that child index 1 is s2.
        FakeApiServer.waitFor(() -> series != null && series.getChildCount() >= 2);

        // The tap lands on the item's content area, as a finger would, rather than calling a
        // listener directly.
        FingerTap.tap(series.getChildAt(1).findViewById(R.id.rl_content));
        // Tapping s2 adds a fragment tagged with its id.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("s2"));
        // the first series' themes were asked for on opening; the tapped one's come after
        assertEquals("s2", server.forms("xdpAchievement/wardrobeThemeList", 2).get(1).get("series_id"));
    }

    @Test
    public void aThemesSecondSuitOpensByFinger() {
        server.reply("xdpAchievement/clothesCollectionList", "{\"userClothesNumber\":3,\"userSuitNumber\":1,\"userThemeNumber\":1,"
                + "\"seriesList\":{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":[{\"id\":\"s1\",\"name\":\"spring\"},{\"id\":\"s2\"}]}}");
        // Each theme carries a suit_number; the left theme, t1, has 3.
        server.reply("xdpAchievement/wardrobeThemeList", "{\"themeList\":{\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"t1\",\"name\":\"春日\",\"suit_number\":3},{\"id\":\"t2\",\"name\":\"夏日\",\"suit_number\":2}]}}");
        // Three suits in order u1, u2, u3. The test later taps the second cell of the grid and
        // expects u2's id.
        server.reply("xdpAchievement/wardrobeThemeSuitList", "{\"suitList\":{\"result\":[{\"id\":\"u1\",\"status\":\"approved\","
                + "\"user_clothes_number\":1,\"clothes_number\":4},{\"id\":\"u2\",\"status\":\"approved\",\"user_clothes_number\":2,"
                + "\"clothes_number\":4},{\"id\":\"u3\",\"status\":\"approved\",\"user_status\":\"finish\",\"clothes_number\":4}]}}");
        // a phone under a finger is in touch mode, where the list keeps no selected row that a late
        // layout pass would scroll back into sight, undoing the scroll to the suit
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // Built only after touch mode is set, so the list is created in that mode.
        FieldGuideActivity activity = Robolectric.buildActivity(FieldGuideActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("s1") != null);
        ListView list = ((PullToRefreshListView) activity.getSupportFragmentManager().findFragmentByTag("s1").getView()
                .findViewById(R.id.listview_refresh)).getRefreshableView();
        // the theme row itself, not the list's loading footer alone
        FakeApiServer.waitFor(() -> list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition())
                instanceof ThemeListItemView);
        // Child indexes count from the first visible position, while adapter positions count from
        // the top. With one header and first visible position 0, the theme row is child 1.
        ThemeListItemView row = (ThemeListItemView) list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());

        // Tapping the left theme's image makes the row ask for that theme's suits.
        FingerTap.tap(row.leftTheme.findViewById(R.id.img_layout));
        // Waits until the suit answer has filled the left theme's data.
        FakeApiServer.waitFor(() -> !row.leftThemeData.clothesArrayList.isEmpty());
        // Lets the main looper run 400 ms of delayed work, such as the scroll to the suit, so the
        // grid is settled before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Cell 1 of the grid is the second suit, u2.
        FingerTap.tap(((ViewGroup) row.findViewById(R.id.grid_layout)).getChildAt(1).findViewById(R.id.root_view));
        // getNextStartedActivity takes the started intent off the queue, and its SuitChestId must
        // name the tapped suit.
        assertEquals("u2", shadowOf(activity).getNextStartedActivity().getStringExtra("SuitChestId"));
    }
}
