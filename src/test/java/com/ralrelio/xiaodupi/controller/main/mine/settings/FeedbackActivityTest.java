package com.ralrelio.xiaodupi.controller.main.mine.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppStartup;
import unnamed.FakeApiServer;
import unnamed.ScreenUtils;
import unnamed.UserManager;

/**
 * Feedback: the conversation with the service comes from xdp/feedbackList, newest page first, after
 * the help message the screen puts on top.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FakeApiServer server = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        AppStartup.appContext = app;
        ScreenUtils.init(app);
        server.start();
        User user = new User();
        user.userId = "7";
        UserManager.INSTANCE.setUser(user, app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserManager.INSTANCE.setUser(null, app);
    }

    @Test
    public void showsTheConversationAfterTheHelpMessage() {
        server.reply("xdp/feedbackList", "{\"pages\":{\"page\":1,\"pageCount\":1},\"result\":[{\"id\":\"5\",\"from_uid\":\"0\","
                + "\"to_uid\":\"7\",\"type\":\"text\",\"content\":\"hello\",\"create_datetime\":\"2020-01-02 03:04:05\"}]}");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("10", server.form("xdp/feedbackList").get("limit"));
        FakeApiServer.waitFor(() -> activity.chatItems.size() >= 3);
        assertTrue(((FriendChatItem) activity.chatItems.get(0)).content.startsWith(FeedbackActivity.HELP_GUIDE_TEXT.substring(0, 8)));
        assertEquals("hello", ((FriendChatItem) activity.chatItems.get(activity.chatItems.size() - 1)).content);
    }
}
