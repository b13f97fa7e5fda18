/*
 * Opens the feedback screen against a fake server that answers both the list request and the send
 * request. It waits until the chat holds two messages, the one from the reply plus the screen's
 * own help text. Then it types into the emoticon keyboard and taps its send button. The messages
 * helper filters the screen's chatItems down to FriendChatItem entries, because that list can hold
 * other objects. Both replies are registered before the activity is built, because the list is
 * requested during setup().
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;
import com.ralrelio.xiaodupi.view.newKeyboard.keyboard.XhsEmoticonsKeyBoard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;
import unnamed.UserManager;

/**
 * Feedback: the conversation with the service comes from xdp/feedbackList, together with the help
 * message the screen adds when the list is first filled; what the user types is sent with 发送
 * (xdp/addFeedback).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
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
    public void showsTheConversationAfterTheHelpMessageAndSendsFeedback() {
        server.reply("xdp/addFeedback", "{}");
        server.reply("xdp/feedbackList", "{\"pages\":{\"page\":1,\"pageCount\":1},\"result\":[{\"id\":\"5\",\"from_uid\":\"0\","
                + "\"to_uid\":\"7\",\"type\":\"text\",\"content\":\"hello\",\"create_datetime\":\"2020-01-02 03:04:05\"}]}");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The page size the screen asks for is checked as soon as setup() returns.
        assertEquals("10", server.form("xdp/feedbackList").get("limit"));
        // One server message plus the help message makes two, so waiting for that count also waits
        // for the reply to be handled.
        FakeApiServer.waitFor(() -> messages(activity).size() == 2);
        List<String> texts = new ArrayList<>();
        // Membership is checked rather than position, so the test does not depend on where the
        // help message lands.
        for (FriendChatItem message : messages(activity)) {
            texts.add(message.content);
        }
        assertTrue(texts.contains(FeedbackActivity.HELP_GUIDE_TEXT));
        assertTrue(texts.contains("hello"));

        XhsEmoticonsKeyBoard bar = (XhsEmoticonsKeyBoard) activity.findViewById(R.id.kv_bar);
        bar.getEtChat().setText("好玩");
        FingerTap.tap(bar.getBtnSend());
        // Sending completes later, so the form is read only after the server has recorded the
        // request.
        FakeApiServer.waitFor(() -> server.received("xdp/addFeedback"));
        assertEquals("好玩", server.form("xdp/addFeedback").get("content"));
    }

    /**
     * Collects the FriendChatItem entries of chatItems in their order and skips anything else in
     * that list.
     */
    private static List<FriendChatItem> messages(FeedbackActivity activity) {
        List<FriendChatItem> messages = new ArrayList<>();
        for (Object item : activity.chatItems) {
            if (item instanceof FriendChatItem) {
                messages.add((FriendChatItem) item);
            }
        }
        return messages;
    }
}
