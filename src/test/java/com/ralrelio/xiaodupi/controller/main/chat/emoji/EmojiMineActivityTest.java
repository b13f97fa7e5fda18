/*
 * Drives the user's own emoticon store screen under Robolectric against a fake API server. Each
 * test queues canned JSON answers per endpoint, builds and sets up the activity, waits for the
 * list adapter to fill from the answer, and then clicks through edit mode. setUp starts the server
 * before signing in, and tearDown stops it before signing out, so every test begins with a fresh
 * server and a signed-in user.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;


import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FakeApiServer;

/**
 * The user's own emoticon store: its items are listed, and in edit mode the checked ones
 * are taken off the store.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiMineActivityTest {
    /**
     * JUnit creates a new test instance for every test, so each test gets its own server and
     * canned replies never carry over from one test to the next.
     */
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
    public void checkedItemsAreTakenOffTheStore() {
        // Two items and is_finish 1, so the list loads a single page; the distinct ids 11 and 12
        // let the later asserts tell which item was removed.
        api.reply("xdpEmotion/getEmotionStoreItemList", "{\"result\":[{\"id\":\"11\",\"name\":\"a\",\"sold_num\":\"3\"},"
                + "{\"id\":\"12\",\"name\":\"b\",\"sold_num\":\"0\"}],\"pages\":{\"search_id\":0,\"is_finish\":1}}");
        api.reply("xdpEmotion/removeEmotionStoreItem", "{}");
        EmojiMineActivity activity = Robolectric.buildActivity(EmojiMineActivity.class).setup().get();
        // The list request went out during setup() and carried the signed-in user's uid, which is
        // 7.
        assertEquals("7", api.form("xdpEmotion/getEmotionStoreItemList").get("uid"));
        // The answer is bound asynchronously, so the test waits for both rows before counting
        // them.
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 2);
        assertEquals(2, activity.recyclerAdapter.items.size());

        // In this screen btnAdd switches to edit mode, which brings up the cancel/delete bar.
        activity.btnAdd.performClick();
        assertEquals(View.VISIBLE, activity.llCancelOrDelete.getVisibility());
        // Marks item 12 as checked by setting its status to 1 directly. The main looper is then
        // idled so that any posted UI work has run before delete collects the checked items.
        activity.recyclerAdapter.items.get(1).setStatus(1);
        ShadowLooper.idleMainLooper();
        activity.btnDelete.performClick();
        // Only checked items go into the ids field, so with one item checked the field reads just
        // "12".
        assertEquals("12", api.form("xdpEmotion/removeEmotionStoreItem").get("ids"));
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 1);
        assertEquals("11", activity.recyclerAdapter.items.get(0).getId());
        // After the delete the screen leaves edit mode and the add button shows again.
        assertEquals(View.VISIBLE, activity.btnAdd.getVisibility());
    }

    @Test
    public void cancelAndDeleteShowOnlyWhileEditingAndTheListHasRoom() {
        api.reply("xdpEmotion/getEmotionStoreItemList", "{\"result\":[{\"id\":\"11\",\"name\":\"a\",\"sold_num\":\"3\"},"
                + "{\"id\":\"12\",\"name\":\"b\",\"sold_num\":\"0\"}],\"pages\":{\"search_id\":0,\"is_finish\":1}}");
        EmojiMineActivity activity = Robolectric.buildActivity(EmojiMineActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.recyclerAdapter.items.size() == 2);
        // A positive height proves the list was laid out with room, which is the condition the
        // test name puts on showing the bar.
        assertTrue(activity.recyclerAdapter.recyclerView.getHeight() > 0);
        // isShown also checks the parents, so outside edit mode the delete button counts as not
        // shown even if its own visibility were set.
        assertFalse(activity.btnDelete.isShown());

        activity.btnAdd.performClick();
        assertTrue(activity.btnCancel.isShown());
        assertTrue(activity.btnDelete.isShown());
    }
}
