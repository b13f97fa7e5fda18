/*
 * Opens the bought-stickers screen under Robolectric with one canned answer from the fake API
 * server, then waits for the adapter to hold what the answer listed. setUp starts the server and
 * signs in, and tearDown undoes both in reverse order.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import static org.junit.Assert.assertEquals;

import android.app.Application;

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
 * The stickers the user bought (xdpEmotion/getUserBoughtEmotionList): the screen opens on its list and shows what the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiMineBuyActivityTest {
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

    /** A bought sticker as the list answers it: its emotion and the emotion's picture. */
    private static String bought(String id, String type) {
        // Example: bought("2", "gif") gives emotion_id 2, named e2, whose url has path 2.gif and
        // type gif under the local host. The test therefore hands the list one png item and one
        // gif item.
        return "{\"emotion_id\":\"" + id + "\",\"emotion_info\":{\"id\":\"" + id + "\",\"name\":\"e" + id + "\","
                + "\"url\":{\"host\":\"http://127.0.0.1/\",\"path\":\"" + id + "." + type + "\",\"type\":\"" + type + "\"}}}";
    }

    @Test
    public void theListIsShown() {
        // buy_num agrees with the two results, and is_finish 1 ends paging after this page.
        api.reply("xdpEmotion/getUserBoughtEmotionList", "{\"buy_num\":2,\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[" + bought("1", "png") + "," + bought("2", "gif") + "]}");
        EmojiMineBuyActivity activity = Robolectric.buildActivity(EmojiMineBuyActivity.class).setup().get();
        // Binding happens after the answer arrives, hence the wait before the count is asserted.
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 2);
        assertEquals(2, activity.recyclerAdapter.items.size());
    }
}
