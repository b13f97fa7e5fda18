/*
 * Tests the friend list under Robolectric. Friends are saved into user 7's FriendRepository, as
 * the IM sync would store them, and no list answer is queued. A plain FragmentActivity is set up
 * first, and then FriendListActivity is opened over it. Rows are found in displayItems through
 * rowOf and built straight from the adapter when they need clicks. Deletions go through a
 * confirmation dialog and the fake API server, or arrive as an EventBus DeleteFriendEvent.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.model.event.DeleteFriendEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import de.greenrobot.event.EventBus;
import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.FriendRepository;
import unnamed.JsonConverter;

/**
 * The friend list: the friends the IM sync stored are listed, and one deleted after the
 * confirmation (xdpFriend/deleteFriend) leaves the list. 新的好友 opens the friend requests.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {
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
     * Parses a friend with relation 1 and the given uid and nickname from JSON, as the sync stores
     * them, and then flags it as a friend with setIsFriend.
     */
    private static DPFriend friend(String uid, String nickname) {
        DPFriend friend = JsonConverter.Holder.INSTANCE.fromJson("{\"friend_uid\":\"" + uid + "\",\"relation\":1,"
                + "\"user_info\":{\"uid\":\"" + uid + "\",\"nickname\":\"" + nickname + "\"}}", DPFriend.class);
        friend.setIsFriend(true);
        return friend;
    }

    /**
     * Returns the position of the row whose friend has this uid, or -1 if there is none. Display
     * items without a friend are skipped, since the list mixes them with friend rows.
     */
    private static int rowOf(FriendListActivity activity, String uid) {
        for (int i = 0; i < activity.displayItems.size(); i++) {
            if (activity.displayItems.get(i).getFriend() != null && uid.equals(activity.displayItems.get(i).getFriend().getUid())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aDeletedFriendLeavesTheList() {
        List<DPFriend> friends = new ArrayList<>();
        friends.add(friend("42", "小明"));
        friends.add(friend("43", "小红"));
        // Saves both friends under user 7, the signed-in user, so the list reads them from the
        // repository.
        FriendRepository.getInstance("7").saveFriends(friends);
        // The app's first screen is up (its start connects the IM client for the user); the list opens over it.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        FriendListActivity activity = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        // Waits for the second friend's row, which means both stored friends have loaded.
        FakeApiServer.waitFor(() -> rowOf(activity, "43") >= 0);
        // The total is recorded rather than assumed to be 2, because displayItems may hold rows
        // other than friends.
        int rows = activity.displayItems.size();

        api.reply("xdpFriend/deleteFriend", "{}");
        // The row is created by the adapter and given a throwaway FrameLayout as its parent,
        // instead of coming from a laid-out list.
        FrameLayout list = new FrameLayout(activity);
        View row = activity.adapter.getView(rowOf(activity, "42"), null, list);
        list.addView(row);
        // A long press on the row asks for confirmation, and the positive button sends the delete.
        row.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("42", api.form("xdpFriend/deleteFriend").get("uid"));
        FakeApiServer.waitFor(() -> rowOf(activity, "42") < 0);
        assertEquals(-1, rowOf(activity, "42"));
        // Exactly one item leaves: with rows items before the delete, rows - 1 remain.
        assertEquals(rows - 1, activity.displayItems.size());
    }

    @Test
    public void aFriendDeletedOnTheirPageLeavesTheListBesideAStarredOne() {
        List<DPFriend> friends = new ArrayList<>();
        friends.add(friend("42", "小明"));
        DPFriend starred = friend("43", "小红");
        // A starred friend, which the list may place apart from the others; the test checks that
        // removing 42 leaves 43 in place.
        starred.setStar(true);
        friends.add(starred);
        FriendRepository.getInstance("7").saveFriends(friends);
        Robolectric.buildActivity(FragmentActivity.class).setup();
        FriendListActivity activity = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        FakeApiServer.waitFor(() -> rowOf(activity, "43") >= 0);

        // the friend's own page deleted them and tells the list
        EventBus.getDefault().post(new DeleteFriendEvent("42"));
        // No wait is needed: posting the event removes the row at once, on the test's thread.
        assertEquals(-1, rowOf(activity, "42"));
        assertTrue(rowOf(activity, "43") >= 0);
        // Unstars 43 and saves it again, so later tests that read user 7's repository find no
        // starred friend.
        starred.setStar(false);
        FriendRepository.getInstance("7").saveFriend(starred);
    }

    @Test
    public void editChecksFriendsForTheBatchDelete() {
        List<DPFriend> friends = new ArrayList<>();
        friends.add(friend("42", "小明"));
        friends.add(friend("43", "小红"));
        FriendRepository.getInstance("7").saveFriends(friends);
        Robolectric.buildActivity(FragmentActivity.class).setup();
        FriendListActivity activity = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        FakeApiServer.waitFor(() -> rowOf(activity, "43") >= 0);
        // Outside edit mode the batch-delete button isn't shown.
        assertFalse(activity.batchDeleteBtn.isShown());

        // rightButton turns on edit mode. The batch button then shows but stays disabled until a
        // friend is checked.
        activity.rightButton.performClick();
        assertTrue(activity.batchDeleteBtn.isShown());
        assertFalse(activity.batchDeleteBtn.isEnabled());
        FrameLayout list = new FrameLayout(activity);
        View row = activity.adapter.getView(rowOf(activity, "42"), null, list);
        list.addView(row);
        // In edit mode a plain click on the row checks it, which enables the batch button.
        row.performClick();
        assertTrue(activity.batchDeleteBtn.isEnabled());

        api.reply("xdpFriend/batchDeleteFriend", "{}");
        activity.batchDeleteBtn.performClick();
        // The batch delete also asks for confirmation, through the latest AlertDialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The checked uids go out in the uid field; with one friend checked it reads just "42".
        assertEquals("42", api.form("xdpFriend/batchDeleteFriend").get("uid"));
        FakeApiServer.waitFor(() -> rowOf(activity, "42") < 0);
        assertEquals(-1, rowOf(activity, "42"));
        // With the checked friend gone nothing is checked any more, so the button is disabled
        // again.
        assertFalse(activity.batchDeleteBtn.isEnabled());
    }

    @Test
    public void newFriendsOpensItsPageAndTheBackButtonClosesTheList() {
        // No friends are stored and no replies are queued: the 新的好友 entry shows even on an empty
        // list.
        FriendListActivity activity = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        FingerTap.tapWord(activity.getWindow().getDecorView(), "新的好友");
        assertEquals(NewFriendActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // leftButton finishes the list activity.
        activity.leftButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
