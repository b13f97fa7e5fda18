/*
 * Opens the note-writing screen for friend 42 against a fake API server. It checks that the
 * sent-notes request carries that uid as friend_uid and that both canned notes reach the adapter.
 * It then clicks the title bar's right button and checks that the received-notes screen starts for
 * the same friend. Setup starts the server and signs in, and teardown reverses both.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.R;

/**
 * Writing a delayed note (小纸条 in a chat's menu): the screen lists the notes already sent
 * to the friend (xdpFriend/getSendDelayMessages), and its title bar leads to the notes received.
 */
@RunWith(RobolectricTestRunner.class)
public class ScripPublishActivityTest {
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
    public void listsTheSentNotesAndLeadsToTheReceivedOnes() {
        // Two sent notes, newest first. The test counts them but does not check their order.
        api.reply("xdpFriend/getSendDelayMessages", "{\"open\":1,\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"2\",\"content\":\"newest\"},{\"id\":\"1\",\"content\":\"older\"}]}");
        // targetId names the friend. convType 1 is passed along, but its effect is not checked
        // here.
        Intent intent = new Intent(app, ScripPublishActivity.class).putExtra("targetId", "42").putExtra("convType", 1);
        ScripPublishActivity activity = Robolectric.buildActivity(ScripPublishActivity.class, intent).setup().get();
        // The form is read right after setup, so the request must be sent while the screen is
        // being built, before its reply is handled.
        assertEquals("42", api.form("xdpFriend/getSendDelayMessages").get("friend_uid"));
        // The items arrive with the async reply, so the test polls for both.
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);
        assertEquals(2, activity.tableAdapter.items.size());

        activity.findViewById(R.id.right_btn).performClick();
        Intent received = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScripReceivedActivity.class.getName(), received.getComponent().getClassName());
        // The received-notes screen gets the same friend through the same targetId extra.
        assertEquals("42", received.getStringExtra("targetId"));
    }
}
