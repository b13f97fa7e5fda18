/*
 * Robolectric tests that script the relationship-list reply on a fake API server, build the list
 * activity, wait on its adapter's items or its empty layout, then check the views and the intent a
 * tap starts. setUp must start the server and sign in before any activity is built, since building
 * the activity sends the request; tearDown stops the server and signs out after each test.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;


import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ralrelio.xiaodupi.controller.main.mine.UserActivity;

import unnamed.FakeApiServer;
import unnamed.FingerTap;

/**
 * The relationship list (xdpFriend/getUserSocialList): the user's relationships are listed
 * under their count; without any the "no relationship yet" page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialListActivityTest {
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
    public void relationshipsAreListedUnderTheirCount() {
        // Two relationships, uids 42 and 43, with total_socials 2; the first row's uid is the one
        // the head-tap test expects to be passed on.
        api.reply("xdpFriend/getUserSocialList", "{\"total_socials\":2,\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[{\"social_name\":\"闺蜜\",\"user_info\":{\"uid\":\"42\",\"nickname\":\"a\"}},"
                + "{\"social_name\":\"死党\",\"user_info\":{\"uid\":\"43\",\"nickname\":\"b\"}}]}");
        SocialListActivity activity = Robolectric.buildActivity(SocialListActivity.class).setup().get();
        // The rows arrive after setup() returns, so the checks wait until the adapter holds both.
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);
        assertEquals(2, activity.tableAdapter.items.size());
        // INVISIBLE, not GONE, is what the activity sets when rows exist, so a check for GONE
        // would fail.
        assertEquals(View.INVISIBLE, activity.noDataLayout.getVisibility());
        // The count text is found inside the adapter's list view, so it belongs to the list's own
        // rows; for two relationships it reads 2 followed by 个关系好友.
        View countText = activity.tableAdapter.listView.findViewById(com.ralrelio.xiaodupi.R.id.social_count_text);
        assertEquals("2个关系好友", ((android.widget.TextView) countText).getText().toString());
    }

    @Test
    public void withoutRelationshipsTheEmptyPageShows() {
        // An empty result with total_socials 0 is the case that must switch the empty page on.
        api.reply("xdpFriend/getUserSocialList", "{\"total_socials\":0,\"pages\":{\"search_id\":0,\"is_finish\":1},\"result\":[]}");
        SocialListActivity activity = Robolectric.buildActivity(SocialListActivity.class).setup().get();
        // Waits on visibility rather than the item count, because the count is already 0 before
        // the reply is handled and would prove nothing.
        FakeApiServer.waitFor(() -> activity.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.noDataLayout.getVisibility());
        assertEquals(0, activity.tableAdapter.items.size());
    }

    @Test
    public void tappingARowsHeadOpensThatUsersProfile() {
        api.reply("xdpFriend/getUserSocialList", "{\"total_socials\":2,\"pages\":{\"search_id\":0,\"is_finish\":1},"
                + "\"result\":[{\"social_name\":\"闺蜜\",\"user_info\":{\"uid\":\"42\",\"nickname\":\"a\"}},"
                + "{\"social_name\":\"死党\",\"user_info\":{\"uid\":\"43\",\"nickname\":\"b\"}}]}");
        SocialListActivity activity = Robolectric.buildActivity(SocialListActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.tableAdapter.items.size() == 2);

        // findViewById on the list returns the first matching view in tree order, the first row's
        // head, so the profile opened must be uid 42.
        FingerTap.tap(activity.tableAdapter.listView.findViewById(com.ralrelio.xiaodupi.R.id.user_head_view));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        // The uid string, not the nickname, is passed under UserId.
        assertEquals("42", next.getStringExtra("UserId"));
    }
}
