package com.ralrelio.xiaodupi.controller.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.main.mine.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * The main screen: three tabs (station, chat, mine); the first one shown comes from the
 * "TabTypeName" extra, else from the server's "FirstFragment" setting.
 */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    @Before
    public void setUp() {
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
        assertEquals(2, activity.tabHost.getCurrentTab());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("mine") instanceof MineFragment);
    }

    @Test
    public void settingPicksTheFirstTab() {
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "FirstFragment", "chat");
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        assertEquals(1, activity.tabHost.getCurrentTab());
    }
}
