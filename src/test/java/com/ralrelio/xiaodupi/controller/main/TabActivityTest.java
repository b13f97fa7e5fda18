/*
 * Checks the main tab screen under Robolectric: which tab opens from an extra or a saved setting,
 * the sign-in reminder dialog, touch handling after a logout event, and an update badge on the
 * mine tab. Each test starts with a user whose id is 7, and the user is cleared afterwards, so no
 * test inherits another's signed-in state. Tab indexes follow the station, chat, mine order, so 0,
 * 1 and 2 name them.
 */
package com.ralrelio.xiaodupi.controller.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralrelio.component.base.model.event.LogoutEvent;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.mine.MineFragment;
import com.ralrelio.xiaodupi.controller.main.school.mission.MissionNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.UpdateHelper;
import unnamed.UserManager;

/**
 * The main screen: three tabs (station, chat, mine); the first one shown comes from the
 * "TabTypeName" extra, else from the server's "FirstFragment" setting; an update that the server
 * offers shows on the mine tab's settings button.
 */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    @Before
    public void setUp() {
        // A bare User with only an id set is all these tests install.
        User user = new User();
        user.userId = "7";
        UserManager.INSTANCE.setUser(user, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        UserManager.INSTANCE.setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void extraPicksTheTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabActivity.class).putExtra("TabTypeName", "mine");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        // Index 2 is the mine tab, the third of station, chat and mine.
        assertEquals(2, activity.tabHost.getCurrentTab());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("mine") instanceof MineFragment);
    }

    @Test
    public void settingPicksTheFirstTab() {
        // Saved before the activity is built, since the assertion right after setup shows the
        // first tab is picked while the screen starts; chat is index 1.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "FirstFragment", "chat");
        ActivityController<TabActivity> tab = Robolectric.buildActivity(TabActivity.class).setup();
        assertEquals(1, tab.get().tabHost.getCurrentTab());
        // its chat tab left open would go on taking the next tests' messages
        tab.pause().stop().destroy();
    }

    @Test
    public void signInReminderOpensMissions() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        // With no extra given, the reminder dialog is already showing after setup, so its button
        // with the word 确定 can be tapped straight away.
        FingerTap.tapWord(activity.missionDialog.getWindow().getDecorView(), "确定");
        // getNextStartedActivity reads the intent Robolectric recorded rather than launching the
        // missions screen.
        assertEquals(MissionNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScreenStillTakesTouchesAfterALogoutThatLeavesItOpen() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        // no session cookie is stored, so the logout opens no login screen over this one
        EventBus.getDefault().post(new LogoutEvent());
        // The tap must still reach the content, and the current tab stays at 0, the default when
        // neither an extra nor a setting picks one.
        FingerTap.tap(activity.findViewById(R.id.real_tabcontent));
        assertEquals(0, activity.getTabHost().getCurrentTab());
    }

    @Test
    public void ordinaryUpdateShowsOnTheMineTabAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FakeApiServer server = new FakeApiServer();
        server.start();
        try {
            // The server offers 1.9 against a current 1.8 with isForce false, an ordinary update,
            // plus an apk link that is later saved as the download URL.
            server.reply("xdpLogin/newInit", "{\"appVersion\":{\"latestVersion\":\"1.9\",\"nowVersion\":\"1.8\",\"isForce\":false,"
                    + "\"apk\":\"http://dl/app.apk\"},\"patch\":{},\"health_point\":{},\"payment_list\":[]}");
            Intent mine = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
            // The first start only fetches and stores the update info; it is torn down so the
            // second start below begins fresh.
            Robolectric.buildActivity(TabActivity.class, mine).setup().pause().stop().destroy();
            // Polls until the download URL preference is non-empty, meaning the update reply has
            // been handled and stored.
            FakeApiServer.waitFor(() -> PreferenceUtils.get(app, "PreferenceDownloadUrl", "").length() > 0);
            // The next start of the app (a new process) checks for the update again.
            UpdateHelper.hasChecked = false;
            mine = new Intent(app, TabActivity.class).putExtra("TabTypeName", "mine");
            TabActivity activity = Robolectric.buildActivity(TabActivity.class, mine).setup().get();
            MineFragment mineFragment = (MineFragment) activity.getSupportFragmentManager().findFragmentByTag("mine");
            // On the second start the stored update makes the settings badge on the mine tab
            // visible.
            assertEquals(View.VISIBLE, mineFragment.mineItemSelfView.findViewById(R.id.settings_badge).getVisibility());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running for later
            // tests.
            server.stop();
        }
    }
}
