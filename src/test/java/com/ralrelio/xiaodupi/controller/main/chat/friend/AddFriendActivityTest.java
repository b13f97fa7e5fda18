/*
 * Covers the add-friend screen under Robolectric against the fake API server. Searches go through
 * searchFor, which types the text, fires the search action, and checks that the request carried
 * the text. The tests then read the ListView adapter or the recommendation cards once the answers
 * are bound. Rows are built straight from the adapter, so their buttons can be clicked without
 * layout. Each test queues its replies before the screen or the search sends the request.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendItemView;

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
 * Adding friends: a search (xdpFriend/newSearchFriend) lists the users found, one is asked
 * to be a friend (xdpFriend/applyFriend) and then shows as invited; nobody found shows the
 * "no data" line.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {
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

    /**
     * Opens the screen, types the text, and sends the search action straight into onEditorAction.
     * The assert proves the request carried the text in its content field, so callers only need to
     * queue the reply before calling this.
     */
    private AddFriendActivity searchFor(String text) {
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        activity.editTextSearch.setText(text);
        activity.onEditorAction(activity.editTextSearch, EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals(text, api.form("xdpFriend/newSearchFriend").get("content"));
        return activity;
    }

    @Test
    public void aFoundUserIsAskedToBeAFriend() {
        // is_finish is a JSON boolean here, where the emoji screens' answers use 1.
        api.reply("xdpFriend/newSearchFriend", "{\"pages\":{\"search_id\":1,\"is_finish\":true},"
                + "\"result\":[{\"uid\":\"42\",\"nickname\":\"小明\",\"level\":\"3\"}]}");
        api.reply("xdpFriend/applyFriend", "{}");
        AddFriendActivity activity = searchFor("小明");
        // The adapter is set only once the answer arrives, so the wait checks for null before
        // counting.
        FakeApiServer.waitFor(() -> activity.listView.getAdapter() != null && activity.listView.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, activity.listView.getVisibility());

        // Builds the row from the adapter rather than from the laid-out list, which makes its
        // button clickable without layout.
        FriendItemView row = (FriendItemView) activity.listView.getAdapter().getView(0, null, activity.listView);
        // The row's second subtitle shows the found uid behind an "ID: " prefix.
        assertEquals("ID: 42", row.subTitleSecond.getText().toString());
        row.btn.performClick();
        // The friend request names the user by uid.
        assertEquals("42", api.form("xdpFriend/applyFriend").get("uid"));
        // The button disables itself once the apply answer comes back, marking the user as
        // invited.
        FakeApiServer.waitFor(() -> !row.btn.isEnabled());
        assertFalse(row.btn.isEnabled());
    }

    @Test
    public void theKeyboardsDoneKeyStartsNoSearch() {
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        activity.editTextSearch.setText("小明");
        // the keyboard's own action key comes with no key event
        activity.editTextSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // No request reached the search endpoint, so a Done action without a key event starts no
        // search.
        assertFalse(api.received("xdpFriend/newSearchFriend"));
    }

    @Test
    public void nobodyFoundShowsTheNoDataLine() {
        api.reply("xdpFriend/newSearchFriend", "{\"pages\":{\"search_id\":0,\"is_finish\":true},\"result\":[]}");
        AddFriendActivity activity = searchFor("nobody");
        FakeApiServer.waitFor(() -> activity.tvNoSearchData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.tvNoSearchData.getVisibility());
        // When the search finds nobody, the recommendation cards are hidden with INVISIBLE, not
        // GONE.
        assertEquals(View.INVISIBLE, activity.recommendFriendView.getVisibility());
    }

    @Test
    public void anAnswerWithoutRecommendationsLeavesTheCardsEmpty() {
        // nobody to recommend: the server's answer leaves out the "result" array
        api.reply("xdpFriend/recommendTagFriend", "{}");
        // The recommendations are requested as the screen opens, which is why the empty reply was
        // queued before setup().
        AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        FakeApiServer.waitFor(() -> activity.recommendFriendView.recyclerView.getAdapter() != null);
        // The adapter is still installed when result is missing, just with zero items.
        assertEquals(0, activity.recommendFriendView.recyclerView.getAdapter().getItemCount());
    }
}
