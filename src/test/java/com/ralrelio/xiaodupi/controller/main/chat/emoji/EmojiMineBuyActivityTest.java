/*
 * Runs the bought-stickers screen under Robolectric against a fake API server, with a user signed
 * in through ChatTests for each test. Replies are scripted before the activity is built because
 * the list request is sent during setup. The tests then wait on the adapter's item count before
 * touching rows.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiStoreDetailDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.PreferenceUtils;
import unnamed.R;

/**
 * The stickers the user bought (xdpEmotion/getUserBoughtEmotionList): the screen opens on its list and shows what the server answers;
 * a sticker's dialog downloads it (xdpFriend/addLocalCustomExpression) and closes afterwards.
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
        // Builds one list entry in the reply's shape; for example bought("2", "gif") gives
        // emotion_id and id 2, name e2, path 2.gif and type gif.
        return "{\"emotion_id\":\"" + id + "\",\"emotion_info\":{\"id\":\"" + id + "\",\"name\":\"e" + id + "\","
                + "\"url\":{\"host\":\"http://127.0.0.1/\",\"path\":\"" + id + "." + type + "\",\"type\":\"" + type + "\"}}}";
    }

    @Test
    public void theListIsShown() {
        api.reply("xdpEmotion/getUserBoughtEmotionList", "{\"buy_num\":2,\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[" + bought("1", "png") + "," + bought("2", "gif") + "]}");
        EmojiMineBuyActivity activity = Robolectric.buildActivity(EmojiMineBuyActivity.class).setup().get();
        // The wait's result is ignored, so the assertion below is what fails the test if both rows
        // never arrive.
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 2);
        assertEquals(2, activity.recyclerAdapter.items.size());
    }

    @Test
    public void aStickerDownloadedInItsDialogLetsTheDialogClose() {
        String host = "http://" + System.getProperty("xiaodupi.host") + "/";
        // Unlike bought(), this entry uses the fake server's host and a separate file field.
        String sticker = "{\"emotion_id\":\"1\",\"emotion_info\":{\"id\":\"1\",\"name\":\"e1\","
                + "\"url\":{\"host\":\"" + host + "\",\"path\":\"e/\",\"file\":\"1.png\",\"type\":\"png\"}}}";
        api.reply("xdpEmotion/getUserBoughtEmotionList", "{\"buy_num\":2,\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + sticker + "," + sticker.replace("\"1", "\"2") + "]}");
        api.reply("xdpFriend/addLocalCustomExpression", "{\"id\":9,\"weight\":\"1\",\"illegal_status\":0}");
        EmojiMineBuyActivity activity = Robolectric.buildActivity(EmojiMineBuyActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 2);
        // Position 1 is tapped, and the wait below expects 1.png to be saved from it.
        FingerTap.tap(activity.recyclerAdapter.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.emoji_content_iv));
        // The detail dialog is added with an empty tag, which is how it is found here.
        EmojiStoreDetailDialog dialog = (EmojiStoreDetailDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        FingerTap.tap(dialog.getView().findViewById(R.id.emoji_download_btn));
        // Waits until the saved custom emotion list under CustomEmotion7 mentions 1.png, meaning
        // the download reply has been handled.
        FakeApiServer.waitFor(() -> PreferenceUtils.get(app, "CustomEmotion7", "").contains("1.png"));
        // Runs 500 ms of main-looper time so anything the dialog schedules after the download
        // finishes before the close button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        FingerTap.tap(dialog.getView().findViewById(R.id.btn_close_emoji_buy_dialog));
        // isAdded false means the close tap removed the dialog from the fragment manager.
        assertFalse(dialog.isAdded());
    }
}
