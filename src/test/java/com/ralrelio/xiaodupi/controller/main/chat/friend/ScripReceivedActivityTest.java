/*
 * Covers two paths for received notes. The first opens the list for friend 42 and checks that each
 * row's index label counts down from the num in the reply. The second opens the chat with friend
 * 42 against a fake API server and a fake IM server, then feeds a sync holding a note on its way
 * and an arrived note. It finds the arrived note's row, taps it, and checks that the detail dialog
 * loads the note content and shows only the date part of its arrival time. The IM service binder
 * is reset first, and the chat, the IM server and the port property are torn down in finally so
 * later tests start clean.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.im.ipc.DpIMService;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.ScripDetailDialog;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.ScripReceivedItemView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatScripArrivedView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.FakeApiServer;
import unnamed.FakeImServer;
import unnamed.R;

/**
 * The delayed notes received from a friend (xdpFriend/getReceiveDelayMessages): listed
 * newest first, numbered down from the number received. A note that arrived shows in the chat and
 * opens there (xdpFriend/getDelayMessage).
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
        // num is the total received, so with two results the labels go 5 then 4. Each label is num
        // minus the row position.
        api.reply("xdpFriend/getReceiveDelayMessages", "{\"num\":\"5\",\"open\":1,\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"2\",\"content\":\"newest\"},{\"id\":\"1\",\"content\":\"older\"}]}");
        Intent intent = new Intent(app, ScripReceivedActivity.class).putExtra("targetId", "42");
        ScripReceivedActivity activity = Robolectric.buildActivity(ScripReceivedActivity.class, intent).setup().get();
        assertEquals("42", api.form("xdpFriend/getReceiveDelayMessages").get("friend_uid"));
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);

        ListView list = activity.tableAdapter.listView;
        // Unwraps any header wrapper so that position 0 is the first note.
        ListAdapter rows = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        // Rows are built straight from the adapter, so their texts can be read without waiting for
        // layout.
        ScripReceivedItemView first = (ScripReceivedItemView) rows.getView(0, null, list);
        assertEquals("收到第5张", first.tvIndex.getText().toString());
        assertEquals("newest", first.tvContent.getText().toString());
        ScripReceivedItemView second = (ScripReceivedItemView) rows.getView(1, null, list);
        assertEquals("收到第4张", second.tvIndex.getText().toString());
    }

    @Test
    @Config(shadows = IMChatActivityTest.ShadowMicrophone.class)
    public void anArrivedNoteOpensInTheChat() throws Exception {
        // The note detail reply gives id 31, its content, its arrival time, and the arrived flag
        // as a string.
        api.reply("xdpFriend/getDelayMessage", "{\"message_info\":{\"id\":\"31\",\"content\":\"明天见\","
                + "\"arrive_datetime\":\"2024-05-01 08:00:00\",\"is_arrived\":\"1\"}}");
        // the IM service's handler of an earlier test went with its process, as on a device
        ReflectionHelpers.setStaticField(DpIMService.class, "binder", null);
        FakeImServer im = new FakeImServer();
        // Must come before the chat is built, because building the chat connects to the IM host.
        im.useAsImHost();
        ActivityController<IMChatActivity> controller = Robolectric.buildActivity(IMChatActivity.class,
                new Intent(app, IMChatActivity.class).putExtra("convType", 0).putExtra("targetId", "42")).setup();
        IMChatActivity chat = controller.get();
        try {
            // The friend's note on its way (30), then the one that arrived (31).
            im.next("chat.GetMessageList");
            // The next GetMessageList reply is queued with two delay messages in conversation
            // 7_42. Message 30 is of type mailing and message 31 of type arrived. The sync key is
            // set to the last message id and is_finish is true, so this one page ends the sync.
            im.replies.put("chat.GetMessageList", "{\"status\":0,\"data\":{\"message_list\":{\"result\":["
                    + "{\"id\":\"5f00000000000000000000e1\",\"target_id\":\"7_42\",\"sender_uid\":42,\"conv_type\":0,"
                    + "\"msg_type\":\"delay\",\"msg_content\":{\"message_id\":\"30\",\"type\":\"mailing\",\"from_uid\":\"42\"}},"
                    + "{\"id\":\"5f00000000000000000000e2\",\"target_id\":\"7_42\",\"sender_uid\":42,\"conv_type\":0,"
                    + "\"msg_type\":\"delay\",\"msg_content\":{\"message_id\":\"31\",\"type\":\"arrived\",\"from_uid\":\"42\"}}"
                    + "],\"pages\":{\"sync_key\":\"5f00000000000000000000e2\",\"is_finish\":true}}}}");
            // The Notify push carries the new sync key, and the test relies on it making the
            // client ask GetMessageList again and receive the queued page.
            im.push("Notify", "{\"chat_sync_key\":\"5f00000000000000000000e2\"}");
            // A DPMessage holding only the id is used as a probe, so the test relies on indexOf
            // matching messages by id.
            DPMessage arrived = new DPMessage();
            arrived.setId("5f00000000000000000000e2");
            FakeApiServer.waitFor(() -> chat.indexOf(arrived) >= 0);
            // An index in messages is not an adapter position, so positionOf converts it before
            // scrolling.
            int position = chat.adapter.positionOf(chat.messages.get(chat.indexOf(arrived)));
            chat.chatRv.scrollToPosition(position);
            // Idling the main looper for 100 ms lets the scroll and layout finish, so a holder
            // exists at that position.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder row = chat.chatRv.findViewHolderForAdapterPosition(position);
            assertTrue(row.itemView instanceof ChatScripArrivedView);

            // Tapping the row's root view makes the chat fetch the note by its message_id.
            IMChatActivityTest.tap(chat, row.itemView.findViewById(R.id.root_view));
            assertEquals("31", api.form("xdpFriend/getDelayMessage").get("message_id"));
            // The detail dialog is found by the fragment tag the chat adds it under.
            View note = ((ScripDetailDialog) chat.getSupportFragmentManager().findFragmentByTag("newYearGiftDialog")).getView();
            TextView content = note.findViewById(R.id.tv_content);
            // The content fills in only after the detail reply is handled, so the test polls.
            FakeApiServer.waitFor(() -> content.getText().toString().equals("明天见"));
            assertEquals("明天见", content.getText().toString());
            assertEquals("2024-05-01", ((TextView) note.findViewById(R.id.tv_index)).getText().toString());
        } finally {
            // The chat goes through pause, stop and destroy before the IM server closes. The port
            // property is cleared last, so the next test does not connect to a closed port.
            controller.pause().stop().destroy();
            im.close();
            System.clearProperty("xiaodupi.imPort");
        }
    }
}
