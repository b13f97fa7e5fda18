package com.ralrelio.xiaodupi.controller.main.mine.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ralrelio.component.base.model.user.HomeDecorationItem;
import com.ralrelio.component.base.model.user.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppStartup;
import unnamed.FakeApiServer;
import unnamed.ScreenUtils;
import unnamed.UserManager;

/**
 * Home decorations: each kind (face, background, bubble, avatar border) lists its items from
 * xdpHome/getDecorationList and marks the one the user has on.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDecorationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        AppStartup.appContext = app;
        ScreenUtils.init(app);
        server.start();
        User user = new User();
        user.userId = "7";
        UserManager.INSTANCE.setUser(user, app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void everyKindListsItsItemsAndTheOneInUse() {
        server.reply("xdpHome/getDecorationList", "{\"mine_item\":{\"decoration_id\":\"d2\"},\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"d1\",\"type\":\"bubble\",\"current_price\":\"10\"},{\"id\":\"d2\",\"type\":\"bubble\",\"is_bought\":1}]}");
        Intent intent = new Intent(app, CustomDecorationActivity.class).putExtra("extraSelectTab", "bubble");
        CustomDecorationActivity activity = Robolectric.buildActivity(CustomDecorationActivity.class, intent).setup().get();
        FakeApiServer.waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                CustomDecorationListFragment list = (CustomDecorationListFragment) fragment;
                if (list.adapter == null || list.adapter.getData().size() != 2) {
                    return false;
                }
            }
            return activity.getSupportFragmentManager().getFragments().size() == 4;
        });
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            CustomDecorationListFragment list = (CustomDecorationListFragment) fragment;
            assertEquals(2, list.adapter.getData().size());
            assertEquals("d2", list.adapter.usingId);
            assertEquals("d1", ((HomeDecorationItem) list.adapter.getData().get(0)).getId());
        }
    }
}
