/*
 * Drives the divination feed from its app link under Robolectric. Before each test a FakeApiServer
 * is started and user "7" is signed in; after it the user is signed out and the server stopped, in
 * reverse order. The link is opened in UrlActivity, and the intent UrlActivity starts is used to
 * build PhotoDivinationActivity. The test checks the type field of the feed request, the rows the
 * adapter receives, and that the list takes more than half the content area. It then checks that
 * the right title button starts PhotoPublishActivity with the same topic type.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.ralrelio.xiaodupi.controller.main.school.SchoolTests;
import com.ralrelio.xiaodupi.utils.url.UrlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FakeApiServer;
import unnamed.R;

/**
 * The divination feed: the app link XiaoDuPi://TestGame opens the "testGame" photos, and
 * its title bar's publish button publishes into that topic.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoDivinationActivityTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own server
     * and its own canned replies.
     */
    private final FakeApiServer api = new FakeApiServer();

    @Before
    public void setUp() throws Exception {
        api.start();
        SchoolTests.signIn("7", 0);
    }

    @After
    public void tearDown() {
        SchoolTests.signOut();
        api.stop();
    }

    @Test
    public void testGameLinkShowsTheFeed() {
        api.reply("xdp/getUserPhotoTimeList", "{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"p1\",\"uid\":\"8\",\"nickname\":\"小红\",\"content\":\"甲\",\"photos\":[]},"
                + "{\"id\":\"p2\",\"uid\":\"9\",\"nickname\":\"小明\",\"content\":\"乙\",\"photos\":[]}]}");
        UrlActivity link = Robolectric.buildActivity(UrlActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("XiaoDuPi://TestGame"))).setup().get();
        // UrlActivity only routes the link, so the test takes the intent it started and builds the
        // target screen from that intent.
        Intent intent = shadowOf(link).getNextStartedActivity();
        PhotoDivinationActivity activity = Robolectric.buildActivity(PhotoDivinationActivity.class, intent).setup().get();
        // The form is read right after setup, so the feed request has to be sent while the
        // activity is being created, not after some later event.
        assertEquals("testGame", api.form("xdp/getUserPhotoTimeList").get("type"));
        // The reply reaches the adapter asynchronously. The boolean from waitFor is not checked
        // here, so if the two rows never arrive, the assertion on the next line fails instead.
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);
        assertEquals("p1", activity.tableAdapter.items.get(0).itemId);
        // This guards against the list being squeezed by the title bar or other views. For
        // example, with a content area 1000 px tall, the list must be taller than 500 px.
        assertTrue(activity.findViewById(R.id.listview_refresh).getHeight() > activity.findViewById(android.R.id.content).getHeight() / 2);

        activity.findViewById(R.id.right_btn).performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPublishActivity.class.getName(), publish.getComponent().getClassName());
        // The topic type the feed was opened with must reach the publish screen under the key
        // ExtraTopicType.
        assertEquals("testGame", publish.getStringExtra("ExtraTopicType"));
    }
}
