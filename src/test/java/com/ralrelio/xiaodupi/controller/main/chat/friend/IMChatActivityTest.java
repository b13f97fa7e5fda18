package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.media.AudioRecord;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatTextBaseView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatTextLeftView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatTextRightView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatWithDrawView;
import com.ralrelio.xiaodupi.controller.main.chat.view.Whisper.ChatWhisperTextLeftView;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.WhisperMessage.WhisperTextMessage;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import de.greenrobot.event.EventBus;
import unnamed.FakeApiServer;

/**
 * Job 66, chatting with a friend: what the user sends shows at once as their own row, the friend's
 * messages come in as the friend's rows (other conversations' messages stay out), and a recalled
 * message becomes the recall line. Job 77: a friend's whisper stays sealed until tapped, then the
 * server is told it was read (xdpFriend/deleteWhisperMessage) and its text shows. Job 88: in an
 * association's chat the check-in tool sends the check-in (xdpAssociation/newCheckIn).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IMChatActivityTest.ShadowMicrophone.class)
public class IMChatActivityTest {
    /**
     * The microphone the chat checks on opening (VoiceRecorder2, 44.1 kHz 16-bit stereo). Robolectric's
     * own answers a minimum buffer of 22050 bytes for it, not a whole number of 4-byte frames, which
     * AudioRecord then refuses; a device answers whole frames.
     */
    @Implements(AudioRecord.class)
    public static class ShadowMicrophone {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            return 4096;
        }
    }

    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private IMChatActivity activity;

    @Before
    public void setUp() throws Exception {
        api.start();
        ChatTests.signIn(app);
        Intent intent = new Intent(app, IMChatActivity.class).putExtra("convType", 0).putExtra("targetId", "42");
        activity = Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        activity.finish();
        api.stop();
        ChatTests.signOut(app);
    }

    /** The view of the adapter's last row, as the list would create and bind it. */
    private RecyclerView.ViewHolder lastRow() {
        IMChatActivity.MessageAdapter adapter = activity.adapter;
        int position = adapter.getItemCount() - 1;
        IMChatActivity.MessageAdapter.MessageViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static DPMessage incoming(String id, long sender, String text) {
        return incoming(id, sender, TextMessage.obtain(text));
    }

    private static DPMessage incoming(String id, long sender, MessageContent content) {
        DPMessage message = new DPMessage();
        message.setId(id);
        message.setConvType(0);
        message.setTargetId("7");
        message.setSenderUid(sender);
        message.setCreateTime(System.currentTimeMillis());
        message.setMsgContent(content);
        return message;
    }

    @Test
    public void sentTextShowsAsOwnRow() {
        activity.sendText("你好");
        RecyclerView.ViewHolder row = lastRow();
        assertTrue(row.itemView instanceof ChatTextRightView);
        assertEquals("你好", ((ChatTextBaseView) row.itemView).textView.getText().toString());
        assertEquals("", activity.inputController.getEtChat().getText().toString());
    }

    @Test
    public void onlyThisFriendsMessagesComeIn() {
        int before = activity.adapter.getItemCount();
        EventBus.getDefault().post(new NewMessageEvent(incoming("a", 99, "not here")));
        assertEquals(before, activity.adapter.getItemCount());

        EventBus.getDefault().post(new NewMessageEvent(incoming("b", 42, "hi")));
        RecyclerView.ViewHolder row = lastRow();
        assertTrue(row.itemView instanceof ChatTextLeftView);
        assertEquals("hi", ((ChatTextBaseView) row.itemView).textView.getText().toString());
    }

    @Test
    public void recalledMessageBecomesTheRecallLine() {
        DPMessage message = incoming("c", 42, "oops");
        EventBus.getDefault().post(new NewMessageEvent(message));
        message.setStatus(1);
        EventBus.getDefault().post(new MessageRecallEvent(message));
        RecyclerView.ViewHolder row = lastRow();
        assertTrue(row.itemView instanceof ChatWithDrawView);
        assertTrue(((ChatWithDrawView) row.itemView).timeText.getText().toString().endsWith("撤回了一条消息"));
    }

    @Test
    public void aWhisperOpensOnTap() {
        api.reply("xdpFriend/deleteWhisperMessage", "{\"duration\":30}");
        EventBus.getDefault().post(new NewMessageEvent(incoming("w", 42, WhisperTextMessage.obtain("秘密"))));
        ChatWhisperTextLeftView row = (ChatWhisperTextLeftView) lastRow().itemView;
        assertEquals(app.getString(R.string.chat_detail_click_read_whisper), row.textView.getText().toString());

        row.textView.performClick();
        assertEquals("42", api.form("xdpFriend/deleteWhisperMessage").get("friend_uid"));
        assertEquals("w", api.form("xdpFriend/deleteWhisperMessage").get("message_id"));
        FakeApiServer.waitFor(() -> row.textView.getText().toString().equals("秘密"));
        assertEquals("秘密", row.textView.getText().toString());
    }

    @Test
    public void aCheckInIsSentFromAnAssociationChat() {
        api.reply("xdpAssociation/getAssociationCheckInMessage", "{\"check_in_messages\":[\"早安\"]}");
        api.reply("xdpAssociation/newCheckIn", "{}");
        Intent intent = new Intent(app, IMChatActivity.class).putExtra("convType", 2).putExtra("targetId", "a1");
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
        FakeApiServer.waitFor(() -> chat.checkInMessage != null);
        chat.keyboardController.onToolSelected("打卡");
        chat.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("AssociationCheckDialog");
        ((EditText) dialog.getView().findViewById(R.id.et_check_content)).setText("今天也来了");
        dialog.getView().findViewById(R.id.btn_commit).performClick();

        assertEquals("a1", api.form("xdpAssociation/newCheckIn").get("association_id"));
        assertEquals("今天也来了", api.form("xdpAssociation/newCheckIn").get("text"));
        FakeApiServer.waitFor(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
        chat.finish();
    }
}
