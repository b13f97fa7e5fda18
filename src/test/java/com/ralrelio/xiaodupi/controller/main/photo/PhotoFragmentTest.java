/*
 * Checks the station tab of TabActivity, which hosts a PhotoFragment whose presenter holds the
 * feed items, the banner, the list and the refresh view. Each test signs user "7" in, gives the
 * friend or recommend feed a canned reply, and opens TabActivity on the tab named "station". It
 * then finds the fragment by that same tag and waits for the items to load before acting. The
 * tests cover four things: that the banner is visible on screen, its two shortcuts, a refresh that
 * fails, and the tutorial started for a new user. Preferences are written before the activity is
 * built, because the screen reads them while it is being set up.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.ralrelio.xiaodupi.controller.guide.GuideActivity;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.PrizeDrawNewActivity;
import com.ralrelio.xiaodupi.controller.main.school.reward.RewardActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.PreferenceUtils;

/**
 * The station tab: the feed takes the screen below its title bar, so the banner with the tiles
 * shows, and its shortcuts (奖励, and 抽奖 once the bar is unfolded) open their screens; a refresh
 * that fails keeps the feed as it was; a new user starts on the look feed, whose add-friend button
 * the tutorial points at.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoFragmentTest {
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 0);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void theBannerShowsInTheFeed() {
        api.reply("xdp/getUserFriendPhotoTimeList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"p1\",\"uid\":\"8\",\"nickname\":\"小红\",\"content\":\"甲\",\"photos\":[]},"
                + "{\"id\":\"p2\",\"uid\":\"9\",\"nickname\":\"小明\",\"content\":\"乙\",\"photos\":[]}]}");
        // The TabTypeName extra picks the tab that opens. On the next line, the fragment is looked
        // up under the same string used as a fragment tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabActivity.class).putExtra("TabTypeName", "station");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        PhotoFragment fragment = (PhotoFragment) activity.getSupportFragmentManager().findFragmentByTag("station");
        // The reply holds two posts, but the wait is for more than two items, so the presenter's
        // items must include at least one entry besides the posts.
        FakeApiServer.waitFor(() -> fragment.photoPresenter.items.size() > 2);
        // isShown requires the banner and all its ancestors to be visible. getGlobalVisibleRect
        // returns true only if part of the banner lies inside the window, so a banner pushed off
        // screen by the list fails here.
        assertTrue(fragment.photoPresenter.bannerView.isShown());
        assertTrue(fragment.photoPresenter.bannerView.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void theBannersShortcutsOpenTheRewardsAndTheDraw() {
        // the draw is open to the user, as a sign-in stores it; the bar rests with 抽奖 folded away
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "drawAwardOpen7", 0);
        api.reply("xdp/getUserFriendPhotoTimeList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"p1\",\"uid\":\"8\",\"nickname\":\"小红\",\"content\":\"甲\",\"photos\":[]},"
                + "{\"id\":\"p2\",\"uid\":\"9\",\"nickname\":\"小明\",\"content\":\"乙\",\"photos\":[]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabActivity.class).putExtra("TabTypeName", "station");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        PhotoFragment fragment = (PhotoFragment) activity.getSupportFragmentManager().findFragmentByTag("station");
        FakeApiServer.waitFor(() -> fragment.photoPresenter.items.size() > 2);
        View banner = fragment.photoPresenter.bannerView;

        // Each shortcut is found by its displayed word and tapped. Its effect is read as the next
        // activity that TabActivity started.
        FingerTap.tapWord(banner, "奖励");
        assertEquals(RewardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        FingerTap.tapWord(banner, "展开");
        // Advancing the main looper 220 ms lets the unfolding run before "抽奖" is looked for.
        // Without this step, the word may not be shown yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(220));
        FingerTap.tapWord(banner, "抽奖");
        assertEquals(PrizeDrawNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedRefreshKeepsTheFeed() {
        api.reply("xdp/getUserFriendPhotoTimeList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"p1\",\"uid\":\"8\",\"nickname\":\"小红\",\"content\":\"甲\",\"photos\":[]},"
                + "{\"id\":\"p2\",\"uid\":\"9\",\"nickname\":\"小明\",\"content\":\"乙\",\"photos\":[]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabActivity.class).putExtra("TabTypeName", "station");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        PhotoFragment fragment = (PhotoFragment) activity.getSupportFragmentManager().findFragmentByTag("station");
        FakeApiServer.waitFor(() -> fragment.photoPresenter.items.size() > 2);
        // The count before the refresh is kept so that the count after the failed refresh can be
        // compared with it.
        int shown = fragment.photoPresenter.items.size();

        // From now on, the friend feed endpoint answers with code 1, an empty body and the message
        // "网络不给力". The screen is expected to show that message as a toast.
        api.fail("xdp/getUserFriendPhotoTimeList", 1, "{}", "网络不给力");
        // Setting the refresh view to refreshing in code starts the reload, just as a pull gesture
        // would.
        fragment.photoPresenter.refreshView.setRefreshing(true);
        // Waiting for the toast ensures the failed answer has been handled before the item count
        // is compared. Otherwise the comparison could run before the request returns.
        assertTrue(FakeApiServer.waitFor(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast())));
        // The failure must leave the earlier items in place, not clear the list.
        assertEquals(shown, fragment.photoPresenter.items.size());
    }

    @Test
    public void aNewUsersFirstLaunchOpensTheTutorial() {
        // as a sign-in stores a new user who has chosen her gender and is to be guided
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "isNewUser", true);
        // Both keys below carry the user id "7", the same way the draw key does in the test above.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "isSelectedGender7", true);
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "IsShowForceGuide7", true);
        // A new user's feed comes from the recommend list endpoint, not the friend list. Its posts
        // carry is_friend 0, so the posts are not from friends.
        api.reply("xdp/getUserPhotoRecommendList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"p1\",\"uid\":\"8\",\"nickname\":\"小红\",\"content\":\"甲\",\"photos\":[],\"is_friend\":0},"
                + "{\"id\":\"p2\",\"uid\":\"9\",\"nickname\":\"小明\",\"content\":\"乙\",\"photos\":[],\"is_friend\":0}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabActivity.class).putExtra("TabTypeName", "station");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        PhotoFragment fragment = (PhotoFragment) activity.getSupportFragmentManager().findFragmentByTag("station");
        FakeApiServer.waitFor(() -> fragment.photoPresenter.items.size() > 2);
        // the user scrolls down to the posts, below the banner
        fragment.photoPresenter.listView.setSelection(fragment.photoPresenter.listView.getHeaderViewsCount());
        // The guide starts some time after the scroll. Its arrival is asserted, so a screen that
        // never starts the guide fails here and not at the null intent below.
        assertTrue(FakeApiServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The GuideLineType extra tells the guide which line to show; here it must be
        // "yifa_friend".
        assertEquals("yifa_friend", guide.getStringExtra("GuideLineType"));
    }
}
