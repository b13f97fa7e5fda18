package com.ralrelio.xiaodupi.controller.main.photo.footprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.photo.footprint.view.FootprintBaseItemView;
import com.ralrelio.xiaodupi.utils.url.UrlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;

/**
 * The app link XiaoDuPi://Footprint opens the user's footprints (xdpInfo/newUserPersonalCenterList),
 * one row per post.
 */
@RunWith(RobolectricTestRunner.class)
public class FootprintActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    /**
     * The same application object is used to sign in and to sign out, so both calls act on the
     * same stored session.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api.start();
        ChatTests.signIn(app);
    }

    @After
    public void tearDown() {
        api.stop();
        ChatTests.signOut(app);
    }

    /**
     * Each position's view is built fresh by passing null as the view to reuse. Only
     * FootprintBaseItemView instances are counted, so headers or views of other types add nothing.
     * For example, two posts and one other view give 2.
     */
    private static int rows(ListView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows += list.getAdapter().getView(i, null, list) instanceof FootprintBaseItemView ? 1 : 0;
        }
        return rows;
    }

    @Test
    public void theLinkListsTheUsersPosts() {
        api.reply("xdpInfo/newUserPersonalCenterList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"1\",\"type\":\"photo\",\"type_id\":\"p1\",\"uid\":\"7\",\"create_datetime\":\"2020-01-02 10:00:00\",\"detail\":{\"content\":\"晴\"}},"
                + "{\"id\":\"2\",\"type\":\"photo\",\"type_id\":\"p2\",\"uid\":\"7\",\"create_datetime\":\"2020-01-01 10:00:00\",\"detail\":{\"content\":\"雨\"}}]}");
        UrlActivity link = Robolectric.buildActivity(UrlActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("XiaoDuPi://Footprint"))).setup().get();
        Intent next = shadowOf(link).getNextStartedActivity();
        // The signed-in user's id is "7", and the link has to carry that id, since the link itself
        // names no user.
        assertEquals("7", next.getStringExtra("UserId"));
        FootprintActivity activity = Robolectric.buildActivity(FootprintActivity.class, next).setup().get();
        assertEquals("7", api.form("xdpInfo/newUserPersonalCenterList").get("uid"));
        ListView list = activity.tableAdapter.refreshView.getRefreshableView();
        // The wait is for at least two items, not exactly two, so any extra entries the screen
        // adds do not stop it. The helper below then counts only the post rows.
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() >= 2);
        assertEquals(2, rows(list));
    }
}
