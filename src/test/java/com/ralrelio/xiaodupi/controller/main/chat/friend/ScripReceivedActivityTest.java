package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.ScripReceivedItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;

/**
 * Job 71, the delayed notes received from a friend (xdpFriend/getReceiveDelayMessages): listed
 * newest first, numbered down from the number received.
 */
@RunWith(RobolectricTestRunner.class)
public class ScripReceivedActivityTest {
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
    public void theNotesAreNumberedDownFromTheCount() {
        api.reply("xdpFriend/getReceiveDelayMessages", "{\"num\":\"5\",\"open\":1,\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"2\",\"content\":\"newest\"},{\"id\":\"1\",\"content\":\"older\"}]}");
        Intent intent = new Intent(app, ScripReceivedActivity.class).putExtra("targetId", "42");
        ScripReceivedActivity activity = Robolectric.buildActivity(ScripReceivedActivity.class, intent).setup().get();
        assertEquals("42", api.form("xdpFriend/getReceiveDelayMessages").get("friend_uid"));
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);

        ListView list = activity.tableAdapter.listView;
        ListAdapter rows = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        ScripReceivedItemView first = (ScripReceivedItemView) rows.getView(0, null, list);
        assertEquals("收到第5张", first.tvIndex.getText().toString());
        assertEquals("newest", first.tvContent.getText().toString());
        ScripReceivedItemView second = (ScripReceivedItemView) rows.getView(1, null, list);
        assertEquals("收到第4张", second.tvIndex.getText().toString());
    }
}
