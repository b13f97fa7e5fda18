package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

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
import unnamed.UserManager;

/**
 * The clothes field guide: the series come from xdpAchievement/clothesCollectionList and the first
 * one's themes are asked for at once (xdpAchievement/wardrobeThemeList).
 */
@RunWith(RobolectricTestRunner.class)
public class FieldGuideActivityTest {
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
    public void firstSeriesThemesAreLoaded() {
        server.reply("xdpAchievement/clothesCollectionList", "{\"userClothesNumber\":3,\"userSuitNumber\":1,\"userThemeNumber\":1,"
                + "\"seriesList\":{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":[{\"id\":\"s1\",\"name\":\"spring\"},{\"id\":\"s2\"}]}}");
        FieldGuideActivity activity = Robolectric.buildActivity(FieldGuideActivity.class).setup().get();
        assertEquals("s1", server.form("xdpAchievement/wardrobeThemeList").get("series_id"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("s1"));
    }
}
