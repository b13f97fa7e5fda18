/*
 * Stores one friend for user 7, brings up a plain activity first, then opens the recommend screen
 * with the friend who will receive the card as an extra. The recommend helper walks the
 * friend-list adapter to find friend 44's row, clicks it and confirms the dialog. Without an IM
 * server, the test checks only that the card lands in the local store for the conversation with
 * 45. With a fake IM server, it waits for the client to connect and checks that the server gets
 * chat.AddMessage. It then expects the screen to finish with a toast and the stored message's sent
 * status to be 0.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.RecommendFriendMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.ralrelio.zztcp.TcpClient;

import unnamed.FakeApiServer;
import unnamed.FakeImServer;
import unnamed.FingerTap;
import unnamed.FriendRepository;
import unnamed.ImMessageStore;
import unnamed.JsonConverter;

/**
 * Recommending a friend to a friend: the user's friends are offered, and the one chosen
 * goes to the other friend's chat as a friend card once confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendToFriendListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ChatTests.signIn(app);
    }

    @After
    public void tearDown() {
        ChatTests.signOut(app);
    }

    /**
     * Builds the friend from JSON in the stored shape, with the same uid as friend_uid and inside
     * user_info. The friend flag is then set on the result.
     */
    private static DPFriend friend(String uid, String nickname) {
        DPFriend friend = JsonConverter.Holder.INSTANCE.fromJson("{\"friend_uid\":\"" + uid + "\",\"relation\":1,"
                + "\"user_info\":{\"uid\":\"" + uid + "\",\"nickname\":\"" + nickname + "\"}}", DPFriend.class);
        friend.setIsFriend(true);
        return friend;
    }

    /**
     * Saving the friends for user 7 must come before the screen is built, because the screen reads
     * its list from that store as it opens.
     */
    private RecommendToFriendListActivity open() {
        // The friends the IM sync stored; the app's first screen is up (its start connects the IM client for the user).
        FriendRepository.getInstance("7").saveFriends(Collections.singletonList(friend("44", "小兰")));
        Robolectric.buildActivity(FragmentActivity.class).setup();
        Intent intent = new Intent(app, RecommendToFriendListActivity.class).putExtra("ExtraRecommendFriend", friend("45", "小明"));
        return Robolectric.buildActivity(RecommendToFriendListActivity.class, intent).setup().get();
    }

    private static void recommend(RecommendToFriendListActivity activity) {
        // RecyclerView binds only rows that are laid out, so the adapter is driven directly. Each
        // position gets a holder created and bound under a throwaway FrameLayout parent until the
        // row whose subtitle is ID: 44 turns up.
        RecyclerView.Adapter rows = ((RecyclerView) activity.findViewById(R.id.rv_friend_list)).getAdapter();
        FriendListItemView card = null;
        // The loop stops at the first match, and the instanceof check skips rows that are not
        // friend rows.
        for (int i = 0; i < rows.getItemCount() && card == null; i++) {
            RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new FrameLayout(activity), rows.getItemViewType(i));
            rows.onBindViewHolder(holder, i);
            if (holder.itemView instanceof FriendListItemView
                    && "ID: 44".equals(((FriendListItemView) holder.itemView).subTitleSecond.getText().toString())) {
                card = (FriendListItemView) holder.itemView;
            }
        }

        // If no row matched, card is still null and the test fails here with a
        // NullPointerException.
        card.performClick();
        // Clicking only opens a confirmation dialog, and the card is sent only when its confirm
        // word is tapped.
        FingerTap.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    @Test
    public void theChosenFriendIsSentAsACard() {
        RecommendToFriendListActivity activity = open();
        recommend(activity);
        // The conversation id is built from the user, conversation type 0 and the recipient's uid,
        // and the card is the latest message in it.
        DPMessage sent = ImMessageStore.forUid("7").getLatestMessage(Conversation.generateId("7", 0, "45"));
        // The card carries the recommended friend's uid as the number 44, though it was stored as
        // a string.
        assertEquals(44, ((RecommendFriendMessage) sent.getMsgContent()).getUid());
        assertEquals("小兰", ((RecommendFriendMessage) sent.getMsgContent()).getName());
    }

    @Test
    public void theServersReplyClosesTheScreen() throws Exception {
        FakeImServer im = new FakeImServer();
        // The fake server has to be set as IM host before open(), because opening the first screen
        // connects the IM client.
        im.useAsImHost();
        RecommendToFriendListActivity activity = open();
        try {
            // Waits for the client's connect status to reach 2 before recommending, so the card
            // goes over the fake server's socket.
            FakeApiServer.waitFor(() -> TcpClient.getConnectStatus() == 2);
            recommend(activity);
            // Reads the fake server's next chat.AddMessage request and checks its method, which
            // shows the card was sent to the server.
            assertEquals("chat.AddMessage", im.next("chat.AddMessage").getString("method"));
            // The screen finishes only after the server's reply, so the test polls.
            FakeApiServer.waitFor(activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertEquals("推荐好友成功", ShadowToast.getTextOfLatestToast());
            DPMessage sent = ImMessageStore.forUid("7").getLatestMessage(Conversation.generateId("7", 0, "45"));
            assertEquals(0, sent.getSentStatus());
        } finally {
            im.close();
        }
    }
}
