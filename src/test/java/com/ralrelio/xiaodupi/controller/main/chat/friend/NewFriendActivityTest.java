/*
 * Runs the friend-request screen against a fake API server with one or two pending requests. The
 * first test waits for the list to load and checks that opening the screen set ClickNewFriend
 * above zero. It taps the accept word, checks that the request id was sent as channel_id, and
 * waits for the item's status to become receive. It then rebuilds that row to see its button
 * disabled. The second test checks that the list takes more than half the content area and shows
 * both request rows below its headers.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.NewFriendItemView;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.PreferenceUtils;
import unnamed.R;

/**
 * Friend requests: the pending requests are listed (xdpFriend/newApplyFriendList), one is
 * accepted (xdpFriend/applyFriendReceive) and its button then shows it as added; opening the screen
 * counts as having seen them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFriendActivityTest {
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

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter when headers or footers exist.
     * Unwrapping makes positions count only requests, so position 0 is always the first request.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void anAcceptedRequestShowsAsAdded() {
        // One pending request with id 5, which is the value the accept call must send.
        api.reply("xdpFriend/newApplyFriendList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"5\",\"status\":\"apply\",\"userInfo\":{\"uid\":\"42\",\"nickname\":\"a\",\"sign\":\"hi\"}}]}");
        // The accept call gets an empty object, which is enough for the status change the test
        // waits on.
        api.reply("xdpFriend/applyFriendReceive", "{}");
        NewFriendActivity activity = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 1);
        assertEquals(1, activity.tableAdapter.items.size());
        // The stored value defaults to 0 when absent, so anything above 0 shows the screen
        // recorded the visit on opening.
        assertTrue(PreferenceUtils.get(app, "ClickNewFriend", 0) > 0);

        ListView list = activity.tableAdapter.listView;
        FingerTap.tapWord(list, "接受");
        assertEquals("5", api.form("xdpFriend/applyFriendReceive").get("channel_id"));
        // The status turns from apply to receive only after the accept reply is handled, so the
        // test polls.
        FakeApiServer.waitFor(() -> "receive".equals(activity.tableAdapter.items.get(0).status));
        // A fresh row is built from the adapter with no recycled view, so it reflects the updated
        // status whether or not the list has redrawn.
        NewFriendItemView row = (NewFriendItemView) rows(list).getView(0, null, list);
        assertFalse(row.btn.isEnabled());
    }

    @Test
    public void theRequestsFillTheScreen() {
        api.reply("xdpFriend/newApplyFriendList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"5\",\"status\":\"apply\",\"userInfo\":{\"uid\":\"42\",\"nickname\":\"a\"}},"
                + "{\"id\":\"6\",\"status\":\"apply\",\"userInfo\":{\"uid\":\"43\",\"nickname\":\"b\"}}]}");
        NewFriendActivity activity = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);
        ListView list = activity.tableAdapter.listView;
        // Comparing against half the content area checks that the list stretches over the screen
        // rather than wrapping two short rows.
        assertTrue(list.getHeight() > activity.findViewById(android.R.id.content).getHeight() / 2);
        // Headers take the first positions, so the last visible position must reach the header
        // count plus one for the second request to show. With one header, that is position 2.
        assertTrue(list.getLastVisiblePosition() >= list.getHeaderViewsCount() + 1);
    }
}
