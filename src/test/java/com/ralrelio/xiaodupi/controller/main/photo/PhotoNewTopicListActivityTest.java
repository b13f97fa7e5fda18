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
 * Topics: the app link XiaoDuPi://PhotoTopicList opens the topic list with the topic's
 * photos, its title bar's publish button leads to publishing into that topic, and back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoNewTopicListActivityTest {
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
    public void topicLinkShowsThePhotosAndPublishesIntoTheTopic() {
        // The reply's "class" names "fun", and the first topic in "fun" has type_name "cat" and
        // topic "猫". The photos are nested under photo_list, with the same paging fields the other
        // feeds use.
        api.reply("xdpBanner/getClassTopicList", "{\"class\":\"fun\",\"topic_list\":{"
                + "\"fun\":[{\"type_name\":\"cat\",\"topic\":\"猫\"},{\"type_name\":\"dog\",\"topic\":\"狗\"}],"
                + "\"star\":[{\"type_name\":\"sun\",\"topic\":\"晴\"}]},\"photo_list\":{\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":["
                + "{\"id\":\"p1\",\"uid\":\"8\",\"nickname\":\"小红\",\"content\":\"甲\",\"photos\":[]},"
                + "{\"id\":\"p2\",\"uid\":\"9\",\"nickname\":\"小明\",\"content\":\"乙\",\"photos\":[]}]}}");
        UrlActivity link = Robolectric.buildActivity(UrlActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("XiaoDuPi://PhotoTopicList"))).setup().get();
        Intent intent = shadowOf(link).getNextStartedActivity();
        PhotoNewTopicListActivity activity = Robolectric.buildActivity(PhotoNewTopicListActivity.class, intent).setup().get();
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);
        // Checking the second row, not just the count, confirms the posts keep their order from
        // the reply.
        assertEquals("p2", activity.tableAdapter.items.get(1).itemId);
        assertTrue(activity.findViewById(R.id.listview_refresh).getHeight() > activity.findViewById(android.R.id.content).getHeight() / 2);

        activity.findViewById(R.id.right_btn).performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPublishActivity.class.getName(), publish.getComponent().getClassName());
        // The topic text "猫" comes from the first topic of the class named in "class". It reaches
        // the publish screen under the key PublishDefaultText.
        assertEquals("猫", publish.getStringExtra("PublishDefaultText"));
        activity.findViewById(R.id.left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publishAndBackWorkWhileTheTopicsHaveNotCome() {
        // the topics never come: the API stand-in has no answer for them
        UrlActivity link = Robolectric.buildActivity(UrlActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("XiaoDuPi://PhotoTopicList"))).setup().get();
        // The screen is built from the intent UrlActivity started, as in the test above, but
        // without keeping that intent in a local variable.
        PhotoNewTopicListActivity activity = Robolectric.buildActivity(PhotoNewTopicListActivity.class,
                shadowOf(link).getNextStartedActivity()).setup().get();
        // The form of the topic request is fetched and discarded. No reply was set for this
        // endpoint, so the screen goes on without any topics.
        api.form("xdpBanner/getClassTopicList");

        activity.findViewById(R.id.right_btn).performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        // Only the target screen is checked here. With no topics loaded, there is no default text
        // to compare.
        assertEquals(PhotoPublishActivity.class.getName(), publish.getComponent().getClassName());
        activity.findViewById(R.id.left_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
