/*
 * Lists the blacklist under Robolectric from a canned answer and removes an entry through its
 * row's button and the confirmation dialog. Counts and rows are read through rows(), which unwraps
 * any header wrapper. Each state change is awaited with waitFor, because answers are bound
 * asynchronously.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.FakeApiServer;

/**
 * The blacklist: its entries are listed (xdpFriend/getBlacklist), and one taken off after
 * the confirmation leaves the list once the server agrees (xdpFriend/deleteBlacklist).
 */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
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
     * A ListView that has a header or footer wraps its adapter in a HeaderViewListAdapter.
     * Unwrapping it keeps counts and positions to real entries only; otherwise the adapter is
     * returned as is.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void anEntryTakenOffLeavesTheList() {
        // Three entries are sent, but the waits below expect two rows; the third entry, whose uid
        // is empty, is not among them.
        api.reply("xdpFriend/getBlacklist", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"1\",\"userInfo\":{\"uid\":\"42\",\"nickname\":\"a\"}},"
                + "{\"id\":\"2\",\"userInfo\":{\"uid\":\"43\",\"nickname\":\"b\"}},"
                + "{\"id\":\"3\",\"userInfo\":{\"uid\":\"\",\"nickname\":\"gone\"}}]}");
        api.reply("xdpFriend/deleteBlacklist", "{}");
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ListView list = activity.listviewRefresh.getRefreshableView();
        // getRefreshableView is the inner ListView; its adapter is set when the answer arrives, so
        // null is checked before counting.
        FakeApiServer.waitFor(() -> rows(list) != null && rows(list).getCount() == 2);
        assertEquals(2, rows(list).getCount());

        // Position 1 is the second entry, the one with uid 43.
        FriendListItemView row = (FriendListItemView) rows(list).getView(1, null, list);
        assertEquals("ID: 43", row.subTitleSecond.getText().toString());
        // ivShiftOut opens an AlertDialog, and its positive button confirms the removal.
        row.ivShiftOut.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal names the entry by its user's uid in to_uid, not by the entry's own id 2.
        assertEquals("43", api.form("xdpFriend/deleteBlacklist").get("to_uid"));
        // The row leaves only after the server answers, which is why the test waits.
        FakeApiServer.waitFor(() -> rows(list).getCount() == 1);
        assertEquals(1, rows(list).getCount());
    }
}
