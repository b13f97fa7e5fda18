/*
 * Sharing a link into a recent conversation is checked end to end for user 7. The test stores a
 * received message from 41 to create the newest conversation and starts a plain FragmentActivity.
 * It then opens the share screen with a title and a URL extra. Row 1 of the friend list is bound
 * by hand and clicked. The confirm button of the dialog that opens is clicked. The conversation's
 * latest stored message must then be a LinkMessage carrying that URL and title.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.LinkMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.view.dialog.ShareAndLeaveMessageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ConversationManager;
import unnamed.FakeApiServer;
import unnamed.ImMessageStore;

/**
 * Sharing a link into a conversation: the recent conversations are offered under their
 * title row, and the one chosen gets the link as a message once the share is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationShareActivityTest {
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        api.start();
        // signIn stores user 7, the owner both ConversationManager and ImMessageStore are asked
        // for below.
        ChatTests.signIn(app);
    }

    @After
    public void tearDown() {
        api.stop();
        ChatTests.signOut(app);
    }

    @Test
    public void theChosenConversationGetsTheLink() {
        // The conversation a message of friend 41 has just opened: the newest one.
        DPMessage received = new DPMessage();
        received.setId("s1");
        received.setConvType(0);
        // The message targets user 7, and its sender 41 becomes the conversation partner, whose
        // conversation is checked at the end.
        received.setTargetId("7");
        received.setSenderUid(41);
        received.setCreateTime(System.currentTimeMillis());
        received.setMsgContent(TextMessage.obtain("hi"));
        // Updating the conversation here makes it the newest, so it is the first conversation row
        // after the title row.
        ConversationManager.forUid("7").updateConversation(received, false);
        // The app's first screen is up (its start connects the IM client for the user); the share opens over it.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        Intent intent = new Intent(app, ConversationShareActivity.class)
                .putExtra("ExtraShareTitleType", "好文").putExtra("ExtraTShareURLType", "http://127.0.0.1/a");
        ConversationShareActivity activity = Robolectric.buildActivity(ConversationShareActivity.class, intent).setup().get();
        RecyclerView.Adapter rows = activity.friendListRV.getAdapter();
        // Position 1 is bound into a fresh holder with a throwaway FrameLayout parent, skipping
        // the title row at position 0. No RecyclerView layout is needed for this.
        RecyclerView.ViewHolder holder = rows.onCreateViewHolder(new FrameLayout(activity), rows.getItemViewType(1));
        rows.onBindViewHolder(holder, 1);

        holder.itemView.performClick();
        // The click opens the share dialog, taken here as the latest dialog shown. Its right
        // button confirms the share.
        ShareAndLeaveMessageDialog dialog = (ShareAndLeaveMessageDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(com.ralrelio.xiaodupi.R.id.right_btn).performClick();
        // The id is built from owner 7, type 0 and partner 41, which is the same conversation the
        // received message opened.
        DPMessage shared = ImMessageStore.forUid("7").getLatestMessage(Conversation.generateId("7", 0, "41"));
        assertEquals("http://127.0.0.1/a", ((LinkMessage) shared.getMsgContent()).getShareUrl());
        assertEquals("好文", ((LinkMessage) shared.getMsgContent()).getShareTitle());
    }
}
