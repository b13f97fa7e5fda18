/*
 * Opens the emoji detail page under Robolectric with a CustomEmotionMessage parsed from JSON and
 * passed as the EmojiDetailInfo extra, then checks what the page asks the API server for. setUp
 * starts the server and signs in. tearDown also resets the two UserManager fields the first test
 * sets, so later tests start unflagged with an empty sessionKey.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.CustomEmotionMessage;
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
import unnamed.JsonConverter;
import unnamed.R;
import unnamed.UserManager;

/**
 * A custom emotion tapped in a chat opens its page; for a teenager-mode user a flagged emotion
 * shows the server's stand-in picture (sexy_instead_image) instead.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiDetailActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api.start();
        ChatTests.signIn(app);
    }

    @After
    public void tearDown() {
        UserManager.INSTANCE.flagged = false;
        UserManager.INSTANCE.sessionKey = "";
        api.stop();
        ChatTests.signOut(app);
    }

    @Test
    public void aFlaggedEmotionShowsTheStandInPicture() {
        // The host comes from the xiaodupi.host system property, so both picture URLs point at the
        // server whose received paths the test checks.
        String host = "http://" + System.getProperty("xiaodupi.host") + "/";
        UserManager.INSTANCE.flagged = true;
        // flagged marks the user, and sessionKey holds the URL of the replacement picture the page
        // should load instead.
        UserManager.INSTANCE.sessionKey = host + "instead.gif";
        // illegal_status 1 makes this a flagged emotion.
        CustomEmotionMessage emotion = JsonConverter.Holder.INSTANCE.fromJson("{\"name\":\"狗\",\"host\":\"" + host
                + "\",\"path\":\"e/\",\"file\":\"5.gif\",\"type\":\"gif\",\"width\":100,\"height\":100,\"illegal_status\":1}",
                CustomEmotionMessage.class);
        Intent intent = new Intent(app, EmojiDetailActivity.class).putExtra("EmojiDetailInfo", emotion);
        Robolectric.buildActivity(EmojiDetailActivity.class, intent).setup();
        // Passes once the server has received a request for instead.gif rather than the emotion's
        // own 5.gif.
        assertTrue(FakeApiServer.waitFor(() -> api.received("instead.gif")));
    }

    @Test
    public void addingAChatEmotionSendsItsFileType() {
        // A reply for the add request, so the tap below gets an answer.
        api.reply("xdpFriend/addLocalCustomExpression", "{\"id\":5,\"weight\":\"3\"}");
        CustomEmotionMessage emotion = JsonConverter.Holder.INSTANCE.fromJson("{\"name\":\"猫\",\"host\":\"http://a/\","
                + "\"path\":\"e/\",\"file\":\"6.gif\",\"type\":\"gif\",\"width\":100,\"height\":100}", CustomEmotionMessage.class);
        Intent intent = new Intent(app, EmojiDetailActivity.class).putExtra("EmojiDetailInfo", emotion);
        EmojiDetailActivity activity = Robolectric.buildActivity(EmojiDetailActivity.class, intent).setup().get();
        FingerTap.tap(activity.findViewById(R.id.add_btn));
        // The add request's type field carries the emotion's own type, gif.
        assertEquals("gif", api.form("xdpFriend/addLocalCustomExpression").get("type"));
    }
}
