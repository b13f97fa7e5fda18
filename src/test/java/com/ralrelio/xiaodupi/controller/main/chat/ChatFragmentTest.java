/*
 * The chat tab's conversation list is tested inside a bare FragmentActivity, which openTab builds
 * before adding a ChatFragment. Messages reach the fragment as NewMessageEvents on EventBus, built
 * by the from helper. targetAt reads the fragment's conversation model. rowOf finds the laid-out
 * row that shows a conversation. swipeOpen and FingerTap act on rows the way a finger would. HTTP
 * calls go to a FakeApiServer and pushes come from a FakeImServer. setUp signs in through
 * ChatTests and then switches to user 8. tearDown destroys any open tab before signing out.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.chat.association.OtherAssociationActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.chat.view.FriendChatItemView;
import com.ralrelio.xiaodupi.controller.main.chat.view.associaiton.ChatRecommendAssociationView;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.model.event.ReturnToChatFragmentEvent;
import com.ralrelio.xiaodupi.model.event.im.ConversationTopStatusChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent;
import com.ralrelio.zztcp.TcpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import de.greenrobot.event.EventBus;
import unnamed.AssociationRepository;
import unnamed.DiscussionRepository;
import unnamed.FakeApiServer;
import unnamed.FakeImServer;
import unnamed.FingerTap;
import unnamed.FriendRepository;
import unnamed.JsonConverter;
import unnamed.UserManager;

/**
 * The chat tab's conversation list: a message from a new partner opens a conversation,
 * the newest conversation comes first (both show on the screen, and a finger on a row's last word opens
 * its chat), and a finger pins one to the top and deletes another through the row's swipe menu. Back on the tab
 * without an association of one's own, recommended ones are shown (xdpAssociation/getRecommendAssociation)
 * and one opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until openTab runs, which tearDown checks before ending the activity's lifecycle.
     */
    private ActivityController<FragmentActivity> tab;
    private FragmentActivity activity;
    private ChatFragment fragment;

    @Before
    public void setUp() throws Exception {
        api.start();
        // A user of its own: the conversation store keeps what the other chat tests stored for user 7.
        User user = ChatTests.signIn(app);
        // The user ChatTests stored is changed to id 8 and stored again, so every per-user
        // repository used below is keyed "8".
        user.userId = "8";
        UserManager.INSTANCE.setUser(user, app);
    }

    private void openTab() {
        tab = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = tab.get();
        fragment = new ChatFragment();
        // commitNow attaches the fragment at once so its view exists. The looper idle then runs
        // what its startup posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // a tab left open would go on taking the next tests' messages
        if (tab != null) {
            tab.pause().stop().destroy();
        }
        api.stop();
        ChatTests.signOut(app);
    }

    /**
     * Builds a one-to-one text message (conversation type 0) addressed to user 8. The list shows
     * the sender as the conversation's target, so sender 43 appears as target "43".
     */
    private static DPMessage from(long sender, String id, long time, String text) {
        DPMessage message = new DPMessage();
        message.setId(id);
        message.setConvType(0);
        message.setTargetId("8");
        message.setSenderUid(sender);
        message.setCreateTime(time);
        message.setMsgContent(MessageContent.fromJsonString("text", "{\"content\":\"" + text + "\"}"));
        return message;
    }

    /**
     * Reads the fragment's sorted conversation list, not the views, so the order can be checked
     * without a layout.
     */
    private String targetAt(int index) {
        return fragment.conversations.get(index).getTargetId();
    }

    /**
     * Only laid-out children of the list are searched, and each row's tag holds its
     * DPConversation. A conversation whose row is off the screen therefore fails with an
     * AssertionError.
     */
    private View rowOf(String targetId) {
        ListView list = fragment.getView().findViewById(R.id.listview_refresh);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof FriendChatItemView && targetId.equals(((DPConversation) child.getTag()).getTargetId())) {
                return child;
            }
        }
        throw new AssertionError("no row shows " + targetId);
    }

    /** A finger swipes the row left, as a user opens its menu. */
    private static void swipeOpen(View row) {
        // Nine events 20 ms apart run along the row's vertical middle, with x moving from 0.9 to
        // 0.1 of its width. Step 0 is DOWN at 0.9, steps 1 to 7 are MOVE, and step 8 is UP at 0.1.
        // They are dispatched from the root view so the list sees them as a real swipe. The final
        // 300 ms idle lets the menu's timed steps run.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 8; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + i * 20, action, at[0] + row.getWidth() * (0.9f - i * 0.1f), y, 0);
            row.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void newestFirstAndPinnedOnTop() {
        openTab();
        // Times of now minus 2000 ms and now minus 1000 ms put sender 43's conversation first.
        long now = System.currentTimeMillis();
        EventBus.getDefault().post(new NewMessageEvent(from(42, "a", now - 2000, "hi")));
        EventBus.getDefault().post(new NewMessageEvent(from(43, "b", now - 1000, "hi")));
        ShadowLooper.idleMainLooper();
        assertEquals(2, fragment.conversations.size());
        assertEquals("43", targetAt(0));
        assertEquals("42", targetAt(1));
        // both rows show on the default screen
        ListView list = fragment.getView().findViewById(R.id.listview_refresh);
        // The row that is second in order must end within the list's height, so both rows are on
        // the screen.
        assertTrue(rowOf("42").getBottom() <= list.getHeight());

        // A newer message from the same sender updates its conversation rather than adding one, so
        // the count stays at 2.
        EventBus.getDefault().post(new NewMessageEvent(from(42, "c", now, "周末一起去海边看日出吗，记得带相机")));
        // the list shows what came within half a second of the last update when the half second ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, fragment.conversations.size());
        assertEquals("42", targetAt(0));
        // the re-sorted row shows its longer last word in the row's room, and a finger on it opens the chat
        FriendChatItemView row = (FriendChatItemView) rowOf("42");
        // Only the beginning of the longer text is checked, so a row that cuts off its end still
        // passes.
        assertTrue(row.friendWord.getText().toString().startsWith("周末一起去海边"));
        FingerTap.tap(row.friendWord);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("42", chat.getStringExtra("targetId"));

        // a finger pins one conversation and deletes the other through their swipe menus
        swipeOpen(rowOf("43"));
        // Once pinned, 43 goes above 42 even though 42 has the newer message, and its top status
        // becomes 1.
        FingerTap.tap(((FriendChatItemView) rowOf("43")).setTopBtn);
        assertEquals("43", targetAt(0));
        assertEquals(1, fragment.conversations.get(0).getTopStatus());
        swipeOpen(rowOf("42"));
        FingerTap.tap(rowOf("42").findViewById(R.id.delete_btn));
        // After deleting 42, the pinned 43 is the only conversation left.
        assertEquals(1, fragment.conversations.size());
        assertEquals("43", targetAt(0));
    }

    @Test
    public void aPinnedGroupShowsItsWholeNameInTheRowItTakesOver() {
        // Friends and the group are stored for user 8 before the tab opens, so the rows can show
        // their names.
        FriendRepository.getInstance("8").saveFriends(Arrays.asList(friend("42", "小刚"), friend("43", "小明")));
        DiscussionRepository.getInstance("8").saveDiscussion(JsonConverter.Holder.INSTANCE.fromJson(
                "{\"id\":\"d9\",\"name\":\"badminton周末\",\"members\":[]}", DPDiscussion.class));
        openTab();
        long now = System.currentTimeMillis();
        DPMessage toGroup = from(42, "g", now - 2000, "hi");
        // Conversation type 1 with target d9 addresses the message to the group instead of the
        // default one-to-one partner.
        toGroup.setConvType(1);
        toGroup.setTargetId("d9");
        EventBus.getDefault().post(new NewMessageEvent(toGroup));
        EventBus.getDefault().post(new NewMessageEvent(from(42, "a", now - 1000, "hi")));
        EventBus.getDefault().post(new NewMessageEvent(from(43, "b", now, "hi")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The group's message is the oldest of the three, so it is last at index 2.
        assertEquals("d9", targetAt(2));

        // a finger pins the group; the top row, which showed 小明 with the gender icon, now shows the group
        swipeOpen(rowOf("d9"));
        FingerTap.tap(((FriendChatItemView) rowOf("d9")).setTopBtn);
        // Pinning re-sorts the list, and the half-second idle lets the list show the new order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("d9", targetAt(0));
        assertEquals("badminton周末", ((FriendChatItemView) rowOf("d9")).friendName.getText().toString());
    }

    /**
     * Builds a friend with relation 1 whose user_info carries the same uid and the given nickname.
     */
    private static DPFriend friend(String uid, String nickname) {
        return JsonConverter.Holder.INSTANCE.fromJson("{\"friend_uid\":\"" + uid + "\",\"relation\":1,"
                + "\"user_info\":{\"uid\":\"" + uid + "\",\"nickname\":\"" + nickname + "\"}}", DPFriend.class);
    }

    @Test
    public void aRecommendedAssociationOpensItsPage() {
        openTab();
        // The reply is scripted after the tab opens but before the return event that asks for
        // recommendations.
        api.reply("xdpAssociation/getRecommendAssociation", "{\"recommend_association_about\":["
                + "{\"type\":\"association\",\"association_info\":{\"id\":\"a5\",\"name\":\"星空次元\"}}]}");
        // the user comes back to the tab once it has read their associations (none)
        FakeApiServer.waitFor(() -> ReflectionHelpers.<Boolean>getField(ReflectionHelpers.getField(fragment, "headerView"), "loaded"));
        EventBus.getDefault().post(new ReturnToChatFragmentEvent());
        RecyclerView list = fragment.getView().findViewById(R.id.rv_recommend_association);
        FakeApiServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View view = list;
        // Walks up from the RecyclerView to the enclosing recommendation view, whose visibility is
        // what the user sees.
        while (!(view instanceof ChatRecommendAssociationView)) {
            view = (View) view.getParent();
        }
        assertEquals(View.VISIBLE, view.getVisibility());

        // Idling before the tap lets the list lay out its first child, which the tap then targets.
        ShadowLooper.idleMainLooper();
        FingerTap.tap(list.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherAssociationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a5", next.getStringExtra("extraAssociationId"));
    }

    /**
     * Joins the text of each shown TextView among the tile's direct children, each followed by
     * '|'. A tile showing only a name gives "name|", and one with a count of 2 gives "name|2|".
     * Hidden children and children that are not TextViews are skipped.
     */
    private static String shownOn(ViewGroup tile) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < tile.getChildCount(); i++) {
            View child = tile.getChildAt(i);
            if (child instanceof TextView && child.isShown()) {
                shown.append(((TextView) child).getText()).append('|');
            }
        }
        return shown.toString();
    }

    @Test
    public void aPushedJoinApplicationShowsOnTheAssociationTile() throws Exception {
        FakeImServer im = new FakeImServer();
        // The server is made the IM host before the tab opens, so the client connects to it.
        im.useAsImHost();
        // AssociationRepository takes no user id, so the association is deleted in finally to keep
        // it out of other tests.
        AssociationRepository.getInstance().saveAssociation(JsonConverter.Holder.INSTANCE.fromJson(
                "{\"id\":\"a7\",\"name\":\"星空次元\"}", DPAssociation.class), null);
        try {
            openTab();
            ViewGroup tile = activity.findViewById(R.id.ass_group_one);
            // The test waits for both TCP status 2 and the name on the tile, so the push below
            // goes out over an open connection.
            FakeApiServer.waitFor(() -> TcpClient.getConnectStatus() == 2 && shownOn(tile).startsWith("星空次元"));
            assertEquals("星空次元|", shownOn(tile));

            // A red_num of 2 must appear as its own shown text after the name.
            im.push("Xdp.AssociationApply", "{\"association_id\":\"a7\",\"red_num\":2}");
            FakeApiServer.waitFor(() -> shownOn(tile).contains("2"));
            assertEquals("星空次元|2|", shownOn(tile));
        } finally {
            AssociationRepository.getInstance().deleteAssociation("a7");
            im.close();
        }
    }
}
