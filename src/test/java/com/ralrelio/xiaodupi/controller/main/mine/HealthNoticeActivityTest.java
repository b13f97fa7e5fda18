/*
 * setUp starts the fake server and signs in user 7, and tearDown reverses both. The test answers
 * newGetUserWishHealthPointList with one finished page holding one notice, waits until the adapter
 * holds it, and then reads the ClickHealthNotice preference.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/**
 * Health notices: the screen lists who wished the user health up or down
 * (xdpInfo/newGetUserWishHealthPointList) and notes when they were last looked at.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthNoticeActivityTest {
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
    public void listsTheNoticesAndNotesTheVisit() {
        // is_finish 1 marks this as the last page, so the one result entry is the whole list the
        // adapter should end up with.
        server.reply("xdpInfo/newGetUserWishHealthPointList", "{\"pages\":{\"search_id\":5,\"is_finish\":1},"
                + "\"be_add\":{\"today\":2,\"now\":1,\"total\":9},\"be_reduce\":{\"today\":0,\"now\":0,\"total\":1},"
                + "\"result\":[{\"from_uid\":\"42\",\"nickname\":\"friend\",\"hg\":1,\"create_datetime\":\"2020-01-02 03:04:05\"}]}");
        HealthNoticeActivity activity = Robolectric.buildActivity(HealthNoticeActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 1);
        assertEquals("friend", activity.tableAdapter.items.get(0).nickName);
        // 0 is the default returned when the key is absent, so any positive value shows that
        // opening the screen recorded the visit.
        assertTrue(PreferenceUtils.get(app, "ClickHealthNotice", 0) > 0);
    }
}
