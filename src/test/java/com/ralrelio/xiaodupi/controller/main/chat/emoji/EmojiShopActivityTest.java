/*
 * Exercises the emoji store screen under Robolectric against a fake API server with a signed-in
 * user. The adapter holds the shown items and the searchId cursor that the next page request
 * sends. A search replaces the items, and emptying the search field restores the store list as it
 * stood, pages loaded after the search included. The tests script replies first, then drive the
 * field, the editor action and scroll events directly, waiting on the item count.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiListItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.R;

/**
 * The emoji store (xdpEmotion/getEmotionStoreList): a search (xdpEmotion/searchEmotion)
 * shows what it found, emptying the field brings the store's list back, and a user with a store of
 * their own goes on to it. A row's buy area, confirmed, buys the emoticon (xdpEmotion/buyEmotionItem).
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiShopActivityTest {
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
    public void aSearchAndBackToTheStore() {
        // has_store 1 gives the user a store of their own, which the tap on the word 我的 at the end
        // opens.
        api.reply("xdpEmotion/getEmotionStoreList", "{\"has_store\":1,\"pages\":{\"search_id\":2,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"1\",\"name\":\"狗\",\"price\":\"5\"},{\"id\":\"2\",\"name\":\"猫猫\",\"price\":\"8\"}]}");
        api.reply("xdpEmotion/searchEmotion", "{\"pages\":{\"search_id\":1,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"2\",\"name\":\"猫猫\",\"price\":\"8\"}]}");
        EmojiShopActivity activity = Robolectric.buildActivity(EmojiShopActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 2);
        assertEquals(2, activity.recyclerAdapter.items.size());

        activity.searchET.setText("猫");
        // Calls the editor action handler directly with IME_ACTION_SEARCH, as the keyboard's
        // search key would, without going through an input method.
        activity.onEditorAction(activity.searchET, EditorInfo.IME_ACTION_SEARCH, null);
        // The field's text goes to the server as emotion_name.
        assertEquals("猫", api.form("xdpEmotion/searchEmotion").get("emotion_name"));
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 1);
        // The one result is the emoticon with id 2 from the search reply.
        assertEquals("2", activity.recyclerAdapter.items.get(0).getId());

        activity.searchET.setText("");
        // No wait is needed: emptying the field brings back the two store items at once, with no
        // new request, as the second test's request count shows.
        assertEquals(2, activity.recyclerAdapter.items.size());

        // tapWord finds the view showing the given text in the window and taps it.
        FingerTap.tapWord(activity.getWindow().getDecorView(), "我的");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmojiMineActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pagesLoadedAfterASearchStayWhenTheFieldIsEmptiedAgain() {
        // is_finish 0 tells the adapter more pages exist, and search_id 2 is the cursor it sends
        // for the next one.
        api.reply("xdpEmotion/getEmotionStoreList", "{\"has_store\":1,\"pages\":{\"search_id\":2,\"is_finish\":0},"
                + "\"result\":[{\"id\":\"1\",\"name\":\"狗\",\"price\":\"5\"},{\"id\":\"2\",\"name\":\"猫猫\",\"price\":\"8\"}]}");
        api.reply("xdpEmotion/searchEmotion", "{\"pages\":{\"search_id\":1,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"2\",\"name\":\"猫猫\",\"price\":\"8\"}]}");
        EmojiShopActivity activity = Robolectric.buildActivity(EmojiShopActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 2);
        activity.searchET.setText("猫");
        activity.onEditorAction(activity.searchET, EditorInfo.IME_ACTION_SEARCH, null);
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 1);
        activity.searchET.setText("");
        // Runs the work queued by emptying the field before the next page is scripted.
        ShadowLooper.idleMainLooper();

        api.reply("xdpEmotion/getEmotionStoreList", "{\"has_store\":1,\"pages\":{\"search_id\":4,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"3\",\"name\":\"鸭\",\"price\":\"3\"},{\"id\":\"4\",\"name\":\"鱼\",\"price\":\"6\"}]}");
        // An idle scroll state asks for the next page. The second store request must carry
        // search_id 2 from the first store reply, not 1 from the search, showing that the search
        // left the store's cursor alone.
        activity.recyclerAdapter.recyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("2", api.forms("xdpEmotion/getEmotionStoreList", 2).get(1).get("search_id"));
        // The new page appends ids 3 and 4 to the two already shown.
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 4);

        // Setting text without the search action sends no search; emptying it again must keep all
        // four items and cursor 4 from the last page.
        activity.searchET.setText("鸭");
        activity.searchET.setText("");
        assertEquals(4, activity.recyclerAdapter.items.size());
        assertEquals(4, activity.recyclerAdapter.searchId);
    }

    @Test
    public void aRowsBuyAreaBuysTheEmoticon() {
        // has_store 0 here, and the buy request is scripted to fail with code 5 and a message, so
        // only the request's form is checked, not a completed purchase.
        api.reply("xdpEmotion/getEmotionStoreList", "{\"has_store\":0,\"pages\":{\"search_id\":2,\"is_finish\":1},"
                + "\"result\":[{\"id\":\"1\",\"name\":\"狗\",\"price\":\"5\"},{\"id\":\"2\",\"name\":\"猫猫\",\"price\":\"8\"}]}");
        api.fail("xdpEmotion/buyEmotionItem", 5, "null", "肚皮糖不够");
        EmojiShopActivity activity = Robolectric.buildActivity(EmojiShopActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 2);
        ShadowLooper.idleMainLooper();

        EmojiListItemView first = null;
        // Walks the children from last to first and keeps overwriting on each match, so first ends
        // as the lowest-index EmojiListItemView on screen.
        for (int i = activity.recyclerAdapter.recyclerView.getChildCount() - 1; i >= 0; i--) {
            if (activity.recyclerAdapter.recyclerView.getChildAt(i) instanceof EmojiListItemView) {
                first = (EmojiListItemView) activity.recyclerAdapter.recyclerView.getChildAt(i);
            }
        }
        // otherProductRL is the row's buy area; tapping it opens a dialog whose right button
        // confirms.
        FingerTap.tap(first.otherProductRL);
        FingerTap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        // The first row is the emoticon with id 1, so its id is what the buy request sends.
        assertEquals("1", api.form("xdpEmotion/buyEmotionItem").get("emotion_id"));
    }
}
