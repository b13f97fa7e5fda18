/*
 * Opens the shared-events screen for friend 42 with one canned answer. It checks the request's
 * friend id, waits for the intimacy text, and counts the child views built in each of the three
 * event containers.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;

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

/**
 * What the user and a friend went through together (xdpFriend/getFriendCommonEvents): the
 * shared events, the interactions received and given, and the intimacy percentage.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonEventsActivityTest {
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
    public void theSharedEventsAndIntimacyAreShown() {
        // Two shared events, one received interaction, and no given ones, so each of the three
        // containers ends up with a different child count.
        api.reply("xdpFriend/getFriendCommonEvents", "{\"user_info\":{\"nickname\":\"me\",\"xdp_gender\":\"1\"},"
                + "\"friend_user_info\":{\"nickname\":\"friend\",\"xdp_gender\":\"2\"},"
                + "\"relation_info\":{\"percent\":35,\"image\":\"\"},"
                + "\"friend_events\":[{\"name\":\"认识\",\"value\":\"100天\"},{\"name\":\"聊天\",\"value\":\"42次\"}],"
                + "\"receive_interaction_events\":[{\"name\":\"收到礼物\",\"value\":\"3\"}],"
                + "\"give_interaction_events\":[]}");
        // The friendUid extra becomes the friend_uid form field of the request.
        Intent intent = new Intent(app, CommonEventsActivity.class).putExtra("friendUid", "42");
        CommonEventsActivity activity = Robolectric.buildActivity(CommonEventsActivity.class, intent).setup().get();
        assertEquals("42", api.form("xdpFriend/getFriendCommonEvents").get("friend_uid"));
        // The percentage text stays empty until the answer is bound, so its length signals that
        // loading is done.
        FakeApiServer.waitFor(() -> activity.LvText.getText().length() > 0);
        // percent 35 from relation_info is shown with a percent sign appended.
        assertEquals("35%", activity.LvText.getText().toString());
        assertEquals(2, activity.llFriendEvents.getChildCount());
        assertEquals(1, activity.llReceiveInteractionEvents.getChildCount());
        // An empty array adds no child views.
        assertEquals(0, activity.llGiveInteractionEvents.getChildCount());
    }
}
