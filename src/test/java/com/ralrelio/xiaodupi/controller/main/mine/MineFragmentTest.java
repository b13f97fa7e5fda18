/*
 * Drives the mine tab of TabActivity under Robolectric against a FakeApiServer that is started
 * before each test and stopped after it, with user 7 signed in through UserManager and cleared
 * afterwards. Each test first queues the JSON answers the screen will ask for, then builds
 * TabActivity with the TabTypeName extra "mine". It waits with FakeApiServer.waitFor for the
 * asynchronous result and then checks the request forms, the views, the started intents or the
 * shown dialogs. The tutorial tests preset guide steps through PreferenceUtils and GuideManager
 * before the activity is built, and then build BaseGuideActivityNew from the intent the tab
 * started.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.guide.BaseGuideActivityNew;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.mine.view.SummaryDialog;
import com.ralrelio.xiaodupi.controller.main.mine.view.SummaryImpressionItemView;
import com.ralrelio.xiaodupi.view.dialog.UpgradeDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.GuideManager;
import unnamed.PreferenceUtils;
import unnamed.UserManager;
import unnamed.R;

/**
 * The mine tab: the user's home page is fetched (xdp/userPersonalSuperPage with the user's own id)
 * and what the server says about the user is kept; the summary button shows the day's summary with
 * the impressions others left; the own page shows no 返回; a new girl's forced tutorial frames her
 * girl there, and a new boy's frames his gift flower, which opens his gifts; a level-up it reports
 * shows the upgrade dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Robolectric's application, passed as the context to UserManager, PreferenceUtils and
     * GuideManager in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, started in setUp
     * and stopped in tearDown.
     */
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The home-page request must carry this uid 7; a test that needs another user or gender
        // replaces this user before it builds the activity.
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\"}")), app);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the user keeps one test's signed-in user, including any fields merged from a
        // server answer, from reaching the next test.
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void homePageLoadsTheUser() {
        // The nickname differs from the stored "me", so the wait below can tell that the answer
        // was merged into the stored user.
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"7\",\"nickname\":\"me again\",\"health_point\":80,"
                + "\"hp_info\":{\"ttl\":0,\"max_hp\":100}}");
        // The feed answer: no rows, with is_finish set to 1.
        server.reply("xdpInfo/newUserPersonalCenterList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":[]}");
        Intent intent = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
        // setup() runs create, start and resume, and the home-page request is asserted straight
        // after it, so that request is sent while the tab is set up, before any wait.
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        assertEquals("7", server.form("xdp/userPersonalSuperPage").get("uid"));
        // The answer arrives asynchronously: this polls until the stored user's username holds the
        // server's nickname, and the assertEquals after it reports a failure if the wait gave up.
        FakeApiServer.waitFor(() -> "me again".equals(UserManager.INSTANCE.getUser(app).username));
        assertEquals("me again", UserManager.INSTANCE.getUser(app).username);
        // the own page shows no 返回: a finger on it would close the tab screen and the app
        MineFragment mine = (MineFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MineFragment).findFirst().get();
        // Waits until the own-page item view is shown, so the null check below concerns a visible
        // view and not one that is still hidden.
        assertTrue(FakeApiServer.waitFor(() -> mine.mineItemSelfView.isShown()));
        assertNull(FingerTap.shownText(mine.mineItemSelfView, "返回"));
    }

    @Test
    public void newGirlsTutorialFramesHerGirlOnTheMineTab() {
        // No xdp_gender is given here, unlike the boy's test, which sets xdp_gender 1 on both the
        // stored user and the answer.
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"7\",\"nickname\":\"me\",\"health_point\":80,"
                + "\"hp_info\":{\"ttl\":0,\"max_hp\":100}}");
        // A new girl in the forced tutorial: the steps before the mine tab's second one are done.
        PreferenceUtils.put(app, "IsShowForceGuide7", true);
        // Its return value is ignored, and it runs before any step is marked, as in the boy's
        // test.
        GuideManager.getGuideStep(app, MineFragment.class);
        // All of these marks are made before the activity is built, because the started guide is
        // checked only after setup.
        GuideManager.markStepDone(app, "yifa_friend", 1);
        GuideManager.markStepDone(app, "task", 1);
        GuideManager.markStepDone(app, "task", 2);
        GuideManager.markStepDone(app, "mine", 1);
        Intent intent = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        // The guide screen is started asynchronously. A lambda may capture only effectively final
        // locals, so the one-element array carries the started intent out of it.
        FakeApiServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(BaseGuideActivityNew.class.getName(), next[0].getComponent().getClassName());
        // 0 is the default the call returns when the extra is missing, so a missing GuideIndex
        // fails here instead of passing.
        assertEquals(2, next[0].getIntExtra("GuideIndex", 0));
        // The girl the step frames lies on the screen.
        Rect girl = next[0].getParcelableExtra("GuideViewRect");
        View window = activity.getWindow().getDecorView();
        // The frame must be non-empty and lie wholly inside the decor view's bounds, from (0,0) to
        // its width and height; the rect's text is the failure message, so a wrong frame shows its
        // coordinates.
        assertTrue(girl.toString(), !girl.isEmpty() && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(girl));

        // The guide screen is built from the very intent the tab started, so it receives the rect
        // passed in GuideViewRect.
        BaseGuideActivityNew guide = Robolectric.buildActivity(BaseGuideActivityNew.class, next[0]).setup().get();
        View left = guide.findViewById(R.id.iv_left);
        View top = guide.findViewById(R.id.iv_top);
        View frame = guide.findViewById(R.id.iv_frame);
        View hand = guide.findViewById(R.id.guide_direction);
        // The frame's left edge meets iv_left's right edge, its top meets iv_top's bottom, and the
        // hand begins at the frame's right edge; a layout that let them overlap or leave gaps
        // fails here.
        assertEquals(left.getRight(), frame.getLeft());
        assertEquals(top.getBottom(), frame.getTop());
        assertEquals(frame.getRight(), hand.getLeft());
        // A click on the root view must end the guide screen.
        guide.findViewById(R.id.root_view).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void newBoysTutorialFramesHisGiftFlower() throws Exception {
        // The default screen size.
        framesTheGiftFlower();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void newBoysTutorialFramesHisGiftFlowerOnATallScreen() throws Exception {
        // The same checks on a 360dp by 640dp screen, so the frame's placement is also tested at a
        // second geometry.
        framesTheGiftFlower();
    }

    /** The gift step's frame lies on the flower, and a finger on it opens the user's gifts. */
    private void framesTheGiftFlower() throws Exception {
        // Replaces the user from setUp with one that has xdp_gender 1, the same gender the answer
        // carries.
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"7\",\"nickname\":\"me\",\"xdp_gender\":1}")), app);
        // Two gifts, 花 with user_number 3 and 糖 with 1, so the gift row is filled when the flower
        // is measured.
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"7\",\"nickname\":\"me\",\"xdp_gender\":1,\"health_point\":80,"
                + "\"hp_info\":{\"ttl\":0,\"max_hp\":100},\"gift_list\":{\"result\":[{\"id\":\"1\",\"name\":\"花\",\"user_number\":3},"
                + "{\"id\":\"2\",\"name\":\"糖\",\"user_number\":1}]}}");
        // A new boy in the forced tutorial: the blocking steps before the mine tab's are done.
        PreferenceUtils.put(app, "IsShowForceGuide7", true);
        GuideManager.getGuideStep(app, MineFragment.class);
        // Marks boyForceGuideEnd steps 1 to 3, both ends included.
        for (int step = 1; step <= 3; step++) {
            GuideManager.markStepDone(app, "boyForceGuideEnd", step);
        }
        GuideManager.markStepDone(app, "task", 1);
        GuideManager.markStepDone(app, "task", 2);
        Intent intent = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        FakeApiServer.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The started guide must be the mine_boy line, not the step checked in the girl's test.
        assertEquals("mine_boy", next[0].getStringExtra("GuideLineType"));

        View flower = activity.findViewById(R.id.view_gift_flower);
        Rect onFlower = new Rect();
        // getGlobalVisibleRect returns false when no part of the flower is visible; otherwise it
        // fills onFlower with the visible part in the root view's coordinates.
        assertTrue(flower.getGlobalVisibleRect(onFlower));
        BaseGuideActivityNew guide = Robolectric.buildActivity(BaseGuideActivityNew.class, next[0]).setup().get();
        View gift = guide.findViewById(R.id.iv_frame_gift);
        int[] at = new int[2];
        gift.getLocationInWindow(at);
        // Builds the frame's rect in window coordinates from its location and size, so it can be
        // compared with the flower's rect from the tab screen.
        Rect frame = new Rect(at[0], at[1], at[0] + gift.getWidth(), at[1] + gift.getHeight());
        // Only the flower's centre must fall inside the frame, not the whole flower: a flower
        // visible at (100,500)-(200,600) passes when the frame contains (150,550).
        assertTrue(frame + " on " + onFlower, frame.contains(onFlower.centerX(), onFlower.centerY()));
        FingerTap.tap(gift);
        assertTrue(guide.isFinishing());
        // Runs the queued main-thread work; after it the tab must have started
        // MineFlowerListActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MineFlowerListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void summaryButtonShowsTheDayWithItsImpressions() {
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"7\",\"nickname\":\"me\",\"health_point\":80,"
                + "\"hp_info\":{\"ttl\":0,\"max_hp\":100}}");
        // gold_in 3 and two impression names; only the names are checked, in the order given.
        server.reply("xdpPlan/getUserDayAnalysis", "{\"gold_in\":3,\"impression_name_list\":[\"爱笑\",\"热心\"]}");
        server.reply("xdpInfo/newUserPersonalCenterList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":[]}");
        Intent intent = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        // Waits until the button exists and has been laid out with a height, so the tap lands on a
        // measured view.
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.mine_summary_btn) != null
                && activity.findViewById(R.id.mine_summary_btn).getHeight() > 0);
        View summary = activity.findViewById(R.id.mine_summary_btn);
        assertTrue(summary.getWidth() > 0 && summary.getHeight() > 0);
        FingerTap.tap(summary);
        // The tap itself must send the day-analysis request.
        assertTrue(server.form("xdpPlan/getUserDayAnalysis") != null);

        FakeApiServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SummaryDialog") != null);
        SummaryDialog dialog = (SummaryDialog) activity.getSupportFragmentManager().findFragmentByTag("SummaryDialog");
        ListView list = (ListView) dialog.getView().findViewById(R.id.content_list);
        // A ListView has child views only for the rows in sight, so the list is scrolled to its
        // last row before the impression row is looked for.
        list.setSelection(list.getCount() - 1);
        ViewGroup[] grid = new ViewGroup[1];
        // Scans the list's current children for the impression row and keeps its grid; the array
        // carries the grid out of the lambda.
        FakeApiServer.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i) instanceof SummaryImpressionItemView) {
                    grid[0] = (ViewGroup) list.getChildAt(i).findViewById(R.id.grid_layout);
                }
            }
            return grid[0] != null;
        });
        List<String> impressions = new ArrayList<>();
        // Collects each grid cell's text in child order, so the comparison checks the order as
        // well as the content.
        for (int i = 0; i < grid[0].getChildCount(); i++) {
            impressions.add(((TextView) grid[0].getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("爱笑", "热心"), impressions);
    }

    @Test
    public void pendingLevelUpShowsTheUpgradeDialog() throws Exception {
        // The dialog's light turns forever: frames come only when asked, one at each look below.
        ShadowChoreographer.setPaused(true);
        // Another user: the app's request cache keeps the page's answer, level-up and all, for the
        // next load of the same user's page.
        UserManager.INSTANCE.setUser(new User(app, new JSONObject("{\"uid\":\"8\",\"nickname\":\"me\"}")), app);
        // exp reports old_level 3 and new_level 4 with gold 20 and two level_desc entries, and the
        // dialog is checked against these values below.
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"8\",\"nickname\":\"me\",\"health_point\":80,"
                + "\"hp_info\":{\"ttl\":0,\"max_hp\":100},\"exp\":{\"exp\":120,\"old_level\":3,\"new_level\":4,"
                + "\"gold\":20,\"level_desc\":[\"换装特权\",\"聊天气泡\"]}}");
        Intent intent = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
        // The controller is kept, not just the activity, so the tab can be paused, stopped and
        // destroyed at the end.
        ActivityController<TabActivity> tab = Robolectric.buildActivity(TabActivity.class, intent).setup();
        // With the choreographer paused, each poll first advances the main looper by 16 ms through
        // nextFrame; nextFrame returns true, so the && always goes on to the dialog check.
        FakeApiServer.waitFor(() -> nextFrame() && ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof UpgradeDialog));
        // ShadowDialog records every dialog shown; the first UpgradeDialog among them is the one
        // under test.
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof UpgradeDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        // One more frame of main-looper time before the dialog's contents are read.
        nextFrame();
        ViewGroup privileges = dialog.findViewById(R.id.privilege_layout);
        // One privilege row for each level_desc entry, the second named as in the answer.
        assertEquals(2, privileges.getChildCount());
        assertEquals("聊天气泡", ((TextView) privileges.getChildAt(1).findViewById(R.id.privilege_name)).getText().toString());
        // The gold text view must read exactly 肚皮糖+.
        assertEquals("肚皮糖+", ((TextView) dialog.findViewById(R.id.gold_add_text)).getText().toString());

        // 知道了 shows on the screen, and a finger on it closes the dialog
        View getIt = dialog.findViewById(R.id.get_it_btn);
        // getGlobalVisibleRect returns false when no part of the button is visible, and a finger
        // could not reach such a button.
        assertTrue(getIt.getGlobalVisibleRect(new Rect()));
        FingerTap.tap(getIt);
        // The dialog closes asynchronously, so frames are advanced until it is no longer showing.
        FakeApiServer.waitFor(() -> nextFrame() && !dialog.isShowing());
        assertFalse(dialog.isShowing());
        // its page left open stays on the event bus: a later test's teenager switch reloads it
        // from the cache, level-up and all, and the dialog's endless light runs that test's frames
        tab.pause().stop().destroy();
    }

    /**
     * Advances the main looper by 16 ms, about one frame at 60 Hz, and runs whatever falls due in
     * that span; it always returns true, so it can open a && chain in a wait condition.
     */
    private static boolean nextFrame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return true;
    }

    @Test
    public void giftsShowAboveTheChangeBackgroundButton() {
        // Two gifts, so the gift row has content to lay out.
        server.reply("xdp/userPersonalSuperPage", "{\"uid\":\"7\",\"nickname\":\"me\",\"health_point\":80,"
                + "\"hp_info\":{\"ttl\":0,\"max_hp\":100},\"gift_list\":{\"result\":[{\"id\":\"1\",\"name\":\"花\",\"user_number\":3},"
                + "{\"id\":\"2\",\"name\":\"糖\",\"user_number\":1}]}}");
        Intent intent = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        // view_gift_one must exist and be laid out before positions are read.
        FakeApiServer.waitFor(() -> activity.findViewById(R.id.view_gift_one) != null
                && activity.findViewById(R.id.view_gift_one).getHeight() > 0);
        // Held as "second"; its bottom edge is what must clear the button.
        View second = activity.findViewById(R.id.view_gift_one);
        View changeBackground = activity.findViewById(R.id.mine_change_bg_btn);
        assertTrue(second.getWidth() > 0 && second.getHeight() > 0);
        int[] gift = new int[2], button = new int[2];
        second.getLocationInWindow(gift);
        changeBackground.getLocationInWindow(button);
        // Window y positions: the gift's bottom (top plus height) must not pass the button's top;
        // a gift at y 400 with height 120 needs the button at y 520 or lower.
        assertTrue(gift[1] + second.getHeight() <= button[1]);
    }
}
