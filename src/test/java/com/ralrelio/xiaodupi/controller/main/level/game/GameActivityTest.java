/*
 * Calls the static methods of GameActivity.CocosBridge directly, after setUp has stored a built
 * but not created activity in GameActivity.currentActivity. Calls back into the script are
 * observed in Robolectric's captured log, and server calls in the fake's recorded forms. In the
 * first test the order matters: the best score of 100 and the week score of 50 are fetched before
 * any upload, and those two values decide which endpoint each later score reaches.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.FakeApiServer;

/**
 * What a Cocos level game asks of the app through GameActivity.CocosBridge: its best and week
 * scores (handed back to the script), where a new score is sent, and the methods it may call.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private final FakeApiServer server = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
        GameActivity.currentActivity = Robolectric.buildActivity(GameActivity.class).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * True once any captured log message contains the call text, such as onBest('100').
     */
    private static boolean scriptCalled(String call) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(call));
    }

    @Test
    public void newBestGoesToTheScoreAndABetterWeekScoreToTheRank() {
        server.reply("xdpPlan/getUserGameScore", "{\"score\":100,\"week_score\":50}");
        GameActivity.CocosBridge.getHighestGameScore("jump", "onBest");
        assertEquals("jump", server.form("xdpPlan/getUserGameScore").get("name"));
        // The score fetch answers asynchronously, so the test waits until the callback named by
        // the second argument has been called with the best score.
        FakeApiServer.waitFor(() -> scriptCalled("onBest('100')"));
        assertTrue(scriptCalled("onBest('100')"));

        // 120 beats the fetched best of 100, so it is expected at addUserGameScore.
        GameActivity.CocosBridge.uploadBestScore(120);
        assertEquals("120", server.form("xdpPlan/addUserGameScore").get("score"));
        // 80 is below the best of 100 but above the week score of 50, so it is expected at the
        // rank endpoint instead.
        GameActivity.CocosBridge.uploadBestScore(80);
        assertEquals("80", server.form("xdpPlan/addUserGameScoreRank").get("score"));

        // The Ferris-wheel screen hears each uploaded score.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the latest broadcast, the one for 80, is checked; it also carries the game name
        // from the earlier fetch.
        Intent last = broadcasts.get(broadcasts.size() - 1);
        assertEquals("GameScore", last.getAction());
        assertEquals(80, last.getIntExtra("FerrisGameScore", 0));
        assertEquals("jump", last.getStringExtra("FerrisGameName"));
    }

    @Test
    public void scriptMayCallOnlyMethodsOfItsSignature() {
        // Signatures are JNI descriptors: (I)V takes an int and returns void, and
        // (ILjava/lang/String;)V takes an int and a String. A known name with another descriptor,
        // or an unknown name, is refused.
        assertTrue(GameActivity.CocosBridge.respondToMethod("uploadBestScore", "(I)V"));
        assertTrue(GameActivity.CocosBridge.respondToMethod("gameFinish", "(ILjava/lang/String;)V"));
        assertFalse(GameActivity.CocosBridge.respondToMethod("uploadBestScore", "(Ljava/lang/String;)V"));
        assertFalse(GameActivity.CocosBridge.respondToMethod("deleteGame", "()V"));
    }
}
