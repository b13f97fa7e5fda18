/*
 * Checks the emoticon store item page. It is opened with the emojiId extra, which is sent as
 * emotion_id to xdpEmotion/getEmotionStoreItem. The seller's other items come from
 * xdpEmotion/getEmotionStoreItemList and fill the page's recycler adapter. The item detail and the
 * list arrive as separate replies, and the test waits for both.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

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
 * An emoticon tapped in the store opens its page (xdpEmotion/getEmotionStoreItem) with the seller's
 * other items (xdpEmotion/getEmotionStoreItemList) under it.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyEmojiActivityTest {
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
    public void theItemAndTheSellersOthersShow() {
        // is_buy 0 with price 5: the item, id 5, has not been bought yet.
        api.reply("xdpEmotion/getEmotionStoreItem", "{\"is_buy\":0,\"user_info\":{\"uid\":\"42\",\"nickname\":\"卖家\"},\"emotion_info\":{\"id\":\"5\",\"name\":\"狗\",\"price\":\"5\",\"sold_num\":\"3\",\"url\":{\"file\":\"5.gif\",\"host\":\"http://127.0.0.1/\",\"path\":\"e/\",\"type\":\"gif\"}}}");
        // is_finish 1 with two items, 6 and 7, so the whole list comes in one page.
        api.reply("xdpEmotion/getEmotionStoreItemList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"6\",\"name\":\"猫\",\"price\":\"8\",\"url\":{\"file\":\"6.gif\",\"host\":\"http://127.0.0.1/\",\"path\":\"e/\",\"type\":\"gif\"}},{\"id\":\"7\",\"name\":\"鸭\",\"price\":\"3\",\"url\":{\"file\":\"7.gif\",\"host\":\"http://127.0.0.1/\",\"path\":\"e/\",\"type\":\"gif\"}}]}");
        Intent intent = new Intent(app, BuyEmojiActivity.class).putExtra("emojiId", "5");
        BuyEmojiActivity activity = Robolectric.buildActivity(BuyEmojiActivity.class, intent).setup().get();
        assertEquals("5", api.form("xdpEmotion/getEmotionStoreItem").get("emotion_id"));
        // Both replies are handled separately and in no fixed order, so the wait needs both the
        // two items and the detail.
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 2 && activity.emojiDetail != null);
        // The items keep the reply's order, so item 6 comes first.
        assertEquals("6", activity.recyclerAdapter.items.get(0).getId());
        assertEquals("狗", activity.emojiDetail.getEmojiInfo().getName());
    }
}
