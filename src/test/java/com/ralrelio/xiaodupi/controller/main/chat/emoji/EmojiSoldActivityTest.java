/*
 * Opens the screen listing what the user's own store sold, with one canned answer from the fake
 * API server, and waits until its table adapter holds both records. The server and the sign-in are
 * set up before each test and torn down after it.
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
 * What the user's own store sold (xdpEmotion/getEmotionSoldList): the screen opens on its list and shows what the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiSoldActivityTest {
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
    public void theListIsShown() {
        // Two sold records, for emotions 11 and 12, bought by users 42 and 43; is_finish 1 makes
        // this the only page.
        api.reply("xdpEmotion/getEmotionSoldList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"1\",\"create_datetime\":\"2020-01-01 10:00:00\",\"emotion_id\":\"11\",\"uid\":\"42\",\"emotion_info\":{\"id\":\"11\",\"name\":\"a\"}},"
                + "{\"id\":\"2\",\"create_datetime\":\"2020-01-02 10:00:00\",\"emotion_id\":\"12\",\"uid\":\"43\",\"emotion_info\":{\"id\":\"12\",\"name\":\"b\"}}]}");
        EmojiSoldActivity activity = Robolectric.buildActivity(EmojiSoldActivity.class).setup().get();
        // This screen keeps its rows in tableAdapter rather than the recyclerAdapter of the other
        // emoji screens, and they arrive asynchronously.
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);
        assertEquals(2, activity.tableAdapter.items.size());
    }
}
