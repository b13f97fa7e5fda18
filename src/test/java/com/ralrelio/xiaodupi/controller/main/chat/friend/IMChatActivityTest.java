package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.media.AudioRecord;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatTextBaseView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatTextLeftView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatTextRightView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatWithDrawView;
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
import unnamed.ImClient;

/**
 * Job 66, chatting with a friend: what the user sends shows at once as their own row, the friend's
 * messages come in as the friend's rows (other conversations' messages stay out), and a recalled
 * message becomes the recall line.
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

    private final Application app = RuntimeEnvironment.getApplication();
    private IMChatActivity activity;

    @Before
    public void setUp() {
        ChatTests.signIn(app);
        ImClient.InstanceHolder.instance.userId = "7";
        ImClient.InstanceHolder.instance.context = app;
        Intent intent = new Intent(app, IMChatActivity.class).putExtra("convType", 0).putExtra("targetId", "42");
        activity = Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        activity.finish();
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
        DPMessage message = new DPMessage();
        message.setId(id);
        message.setConvType(0);
        message.setTargetId("7");
        message.setSenderUid(sender);
        message.setCreateTime(System.currentTimeMillis());
        message.setMsgContent(TextMessage.obtain(text));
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
}
