/*
 * Tests LevelWebActivity and LevelComplainWebActivity under Robolectric with a fake API. Each
 * activity's webView is a container whose first child is the WebView. The tests call the
 * "external" bridge object's methods directly, as page script would, and read the javascript: URL
 * that the bridge loads to answer a callback. setUp starts the server and signs in through
 * SchoolTests, and tearDown signs out and then stops the server.
 */
package com.ralrelio.xiaodupi.controller.main.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.ralrelio.xiaodupi.controller.main.mine.settings.FeedbackActivity;
import com.ralrelio.xiaodupi.controller.main.mine.settings.LevelComplainWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.FakeApiServer;
import unnamed.FingerTap;

/**
 * An H5 game page: the page gets the game URL, and through its "external" bridge it sets
 * the title and asks any API path, whose answer goes back to the page's callback. The
 * complain page from the settings: once it has loaded, its 投诉 button leads to the feedback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelWebActivityTest {
    /**
     * A new server for each test method.
     */
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        // Signs in user 7 through the shared school test helper.
        SchoolTests.signIn("7", 0);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void thePageAsksTheApiThroughItsBridge() {
        // The score answer that the bridge is expected to pass to the page callback.
        api.reply("xdpPlan/getUserGameScore", "{\"score\":12}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelWebActivity.class)
                .putExtra("WebUrl", "http://127.0.0.1/game/jump.html?orientation=portrait");
        LevelWebActivity activity = Robolectric.buildActivity(LevelWebActivity.class, intent).setup().get();
        // The WebView is the first child of the activity's webView container.
        WebView page = (WebView) activity.webView.getChildAt(0);
        // The page loads exactly the WebUrl extra it was given.
        assertEquals("http://127.0.0.1/game/jump.html?orientation=portrait", Shadows.shadowOf(page).getLastLoadedUrl());

        // The object the activity registered as the page's "external" interface.
        LevelWebActivity.JsBridge bridge = (LevelWebActivity.JsBridge) Shadows.shadowOf(page).getJavascriptInterface("external");
        bridge.setTitle("跳一跳");
        // The title changes through posted work, so the test waits for it before the assertion.
        FakeApiServer.waitFor(() -> "跳一跳".equals(activity.titleView.getText().toString()));
        assertEquals("跳一跳", activity.titleView.getText().toString());

        // The JSON parameters are sent as form fields (name=jump), and onScore names the page
        // callback for the answer.
        bridge.getHttpData("xdpPlan/getUserGameScore", "{\"name\":\"jump\"}", "onScore");
        assertEquals("jump", api.form("xdpPlan/getUserGameScore").get("name"));
        // The answer reaches the page as a loaded "javascript:onScore(...)" URL, so the last
        // loaded URL is polled until it takes that form.
        FakeApiServer.waitFor(() -> Shadows.shadowOf(page).getLastLoadedUrl().startsWith("javascript:onScore("));
        String answer = Shadows.shadowOf(page).getLastLoadedUrl();
        // The URL is passed as the message, so a failure shows what was loaded.
        assertTrue(answer, answer.startsWith("javascript:onScore(") && answer.contains("12"));
    }

    @Test
    public void aScoreBelowTheBestGoesToTheWeekRank() {
        // Best score 100 and week score 50.
        api.reply("xdpPlan/getUserGameScore", "{\"score\":100,\"week_score\":50}");
        api.reply("xdpPlan/addUserGameScore", "{}");
        api.reply("xdpPlan/addUserGameScoreRank", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelWebActivity.class)
                .putExtra("WebUrl", "http://127.0.0.1/game/jump.html?orientation=portrait");
        LevelWebActivity activity = Robolectric.buildActivity(LevelWebActivity.class, intent).setup().get();
        WebView page = (WebView) activity.webView.getChildAt(0);
        LevelWebActivity.JsBridge bridge = (LevelWebActivity.JsBridge) Shadows.shadowOf(page).getJavascriptInterface("external");

        // The best score is fetched first and the onBest callback is waited for, so the bridge has
        // it before the upload.
        bridge.getHighestGameScore("jump", "onBest");
        FakeApiServer.waitFor(() -> Shadows.shadowOf(page).getLastLoadedUrl().startsWith("javascript:onBest("));
        // 80 is below the best (100) but above the week score (50).
        bridge.uploadBestScore(80);
        assertEquals("80", api.form("xdpPlan/addUserGameScoreRank").get("score"));
        // Such a score goes only to the rank path, never to addUserGameScore.
        assertFalse(api.received("xdpPlan/addUserGameScore"));
    }

    @Test
    public void thePageOpensTheAppsOwnScreensOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelWebActivity.class)
                .putExtra("WebUrl", "http://127.0.0.1/act/web/official-guide");
        LevelWebActivity activity = Robolectric.buildActivity(LevelWebActivity.class, intent).setup().get();
        WebView page = (WebView) activity.webView.getChildAt(0);
        LevelWebActivity.JsBridge bridge = (LevelWebActivity.JsBridge) Shadows.shadowOf(page).getJavascriptInterface("external");

        // Naming one of the app's activity classes starts that screen.
        bridge.pushViewController(FeedbackActivity.class.getName());
        assertEquals(FeedbackActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the photo crop library's screen, which the app opens only with a picked photo
        bridge.pushViewController("com.yalantis.ucrop.UCropActivity");
        // null means nothing was started for this class name.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theComplainPageLeadsToFeedback() {
        // as the settings screen opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelComplainWebActivity.class)
                .putExtra("WebUrl", "http://127.0.0.1/act/web/official-guide").putExtra("WebFlag", "complain");
        LevelComplainWebActivity activity = Robolectric.buildActivity(LevelComplainWebActivity.class, intent).setup().get();
        WebView page = (WebView) activity.webView.getChildAt(0);
        // The shadowed WebView renders nothing and never reports a finished load, so the test
        // calls onPageFinished itself.
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/act/web/official-guide");

        FingerTap.tapWord(activity.getWindow().getDecorView(), "投诉");
        // The 投诉 button must start the feedback screen.
        assertEquals(FeedbackActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
