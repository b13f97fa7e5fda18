/*
 * Drives the message center against a fake API server with user 7 signed in. Each test queues a
 * canned JSON reply for the message-list endpoint, builds the activity, and polls its adapter
 * until rows arrive. It then checks the form fields the activity sent and what the activity shows
 * or starts. setUp starts the server before signing in, and tearDown signs out before stopping it,
 * so every test runs with both in place.
 */
package com.ralrelio.xiaodupi.controller.main.school.moreOptions.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.controller.main.school.classSchedule.HomeWorkOfferDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.FakeApiServer;
import unnamed.FingerTap;

/**
 * The message center: the users' messages load first, a message about a question opens
 * that question, and the system tab loads the system messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    /**
     * A fresh fake server per test instance; replies queued with reply() and forms read back with
     * form() are keyed by endpoint path.
     */
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 0);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void opensAQuestionMessageAndSwitchesToSystem() {
        // One comment message whose parent_type is question and parent_id is q5, on a page marked
        // as finished, so the wait below can expect exactly one item.
        api.reply("xdpInfo/newUserMessageCenterList", "{\"result\":[{\"id\":\"m1\",\"from_uid\":\"8\",\"message_type\":\"comment\","
                + "\"parent_type\":\"question\",\"parent_id\":\"q5\",\"message_content\":\"答案\",\"create_datetime\":\"2020-01-01 08:00:00\"}],"
                + "\"pages\":{\"search_id\":1,\"is_finish\":1}}");
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // The load is asynchronous, so the test polls the adapter until the single row arrives
        // before reading the sent form.
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 1);
        // The first load on opening asks for the user type.
        assertEquals("user", api.form("xdpInfo/newUserMessageCenterList").get("type"));

        // The list view's adapter is wrapped with headers, so data positions start after the
        // header count; with one header the message sits at position 1.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) activity.tableAdapter.listView.getAdapter();
        int row = adapter.getHeadersCount();
        // Clicking the row runs the item listener without needing a view, and the listener starts
        // the question screen with parent_id as the ItemId extra.
        activity.tableAdapter.listView.performItemClick(null, row, adapter.getItemId(row));
        Intent question = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeWorkOfferDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("q5", question.getStringExtra("ItemId"));

        // Tapping the tab labelled 系统消息 sends a new request to the same endpoint; the wait polls
        // until the latest form carries type system.
        FingerTap.tapWord(activity.getWindow().getDecorView(), "系统消息");
        FakeApiServer.waitFor(() -> "system".equals(api.form("xdpInfo/newUserMessageCenterList").get("type")));
        assertEquals("system", api.form("xdpInfo/newUserMessageCenterList").get("type"));
    }

    @Test
    public void showsTheSystemLetters() {
        // Two system notices; the first content holds square brackets around its number.
        api.reply("xdpInfo/newUserMessageCenterList", "{\"result\":[{\"id\":\"s1\",\"message_type\":\"system\",\"parent_type\":\"system_notice\","
                + "\"message_content\":\"送你[10]颗糖\",\"create_datetime\":\"2020-01-01 08:00:00\"},{\"id\":\"s2\",\"message_type\":\"system\","
                + "\"parent_type\":\"system_notice\",\"message_content\":\"欢迎\",\"create_datetime\":\"2020-01-02 08:00:00\"}],"
                + "\"pages\":{\"search_id\":1,\"is_finish\":1}}");
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);
        FingerTap.tapWord(activity.getWindow().getDecorView(), "系统消息");
        // The system tab gets the same two-message reply, so the count stays 2, and the type in
        // the sent form tells the two loads apart.
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);
        assertEquals("system", api.form("xdpInfo/newUserMessageCenterList").get("type"));

        HeaderViewListAdapter adapter = (HeaderViewListAdapter) activity.tableAdapter.listView.getAdapter();
        int row = adapter.getHeadersCount();
        // Rows are built directly through the header adapter with no recycled view, so the check
        // does not depend on what is laid out on screen.
        View letter = adapter.getView(row, null, activity.tableAdapter.listView);
        // The bracketed [10] is shown as plain 10, so the cell strips the square brackets from the
        // content text.
        assertEquals("送你10颗糖", ((TextView) letter.findViewById(unnamed.R.id.tv_content)).getText().toString());
        View second = adapter.getView(row + 1, null, activity.tableAdapter.listView);
        assertEquals("欢迎", ((TextView) second.findViewById(unnamed.R.id.tv_content)).getText().toString());
    }
}
