/*
 * Checks that the invite-reward screen loads its tiers from a fake API server and shows each one
 * as a list row. Each test starts the server and signs in first, then stops the server and signs
 * out after, so every test gets a fresh server and session. The canned reply must be registered
 * before the activity is built, because building it sends the request.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.InviteAwardItemView;
import com.ralrelio.xiaodupi.model.photo.InviteAward;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;

/**
 * The invite rewards (xdpAchievement/getUserInviteList), opened from the invite task: each tier is a
 * row of the list, which takes the screen below the title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteAwardActivityTest {
    private final FakeApiServer api = new FakeApiServer();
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

    @Test
    public void theTiersAreListed() {
        // The reply has two entries in result, and only these become adapter items. The second
        // entry's score of 5 is the value the later assertion reads back by position.
        api.reply("xdpAchievement/getUserInviteList", "{\"count\":3,\"list\":{\"pages\":{\"itemCount\":2,\"page\":1,\"pageCount\":1},"
                + "\"result\":[{\"id\":1,\"score\":1,\"award\":10,\"draw_ticket\":1,\"is_finish\":1},{\"id\":2,\"score\":5,\"award\":50,\"draw_ticket\":2}]}}");
        Intent intent = new Intent(app, InviteAwardActivity.class).putExtra("inviteShareUrl", "http://127.0.0.1/invite/7");
        InviteAwardActivity activity = Robolectric.buildActivity(InviteAwardActivity.class, intent).setup().get();
        // The list loads asynchronously, so the test polls until both tiers are in the adapter
        // before reading them.
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);
        assertEquals(5, ((InviteAward) activity.tableAdapter.items.get(1)).getScore());
        ListView list = activity.tableAdapter.refreshView.getRefreshableView();
        // Rows are laid out after the data arrives, so the first child is awaited on its own
        // before its type is asserted.
        FakeApiServer.waitFor(() -> list.getChildAt(0) instanceof InviteAwardItemView);
        assertTrue(list.getChildAt(0) instanceof InviteAwardItemView);
    }
}
