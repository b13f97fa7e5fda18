/*
 * Robolectric tests that drive IMChatActivity against a local API server (FakeApiServer) and an IM
 * server (FakeImServer), whose port reaches the app through the xiaodupi.imPort system property.
 * setUp signs user 7 in and opens a chat with friend 42; tearDown drains the main looper, waits
 * for TcpClient's pending requests to empty, destroys that chat and signs out, in that order.
 * Tests feed messages in one of two ways: by posting EventBus events directly, or by scripting the
 * IM server's GetMessageList reply and pushing a Notify with a newer sync key. They then read rows
 * either by binding a fresh holder through the adapter or by scrolling the RecyclerView to the
 * row. The two AudioRecord shadows replace its native calls, and the default one keeps the last
 * started recorder in a static field.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrelio.xiaodupi.controller.im.ipc.DpIMService;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CommandMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CustomEmotionMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatEmotionBaseView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatImageRightView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatTextBaseView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatTextLeftView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatTextRightView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatWithDrawView;
import com.ralrelio.xiaodupi.controller.main.chat.view.Whisper.ChatWhisperTextLeftView;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.WhisperMessage.WhisperTextMessage;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent;
import com.ralrelio.xiaodupi.controller.main.chat.redpacket.ReceiveRedPacketDetailActivity;
import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.chat.CustomExpression;
import com.ralrelio.xiaodupi.utils.photopick.PhotoPickerActivity;
import com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard.EmotionPickerFragment;
import com.ralrelio.zztcp.TcpClient;

import org.bson.types.ObjectId;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import unnamed.FakeApiServer;
import unnamed.FakeImServer;
import unnamed.FingerTap;
import unnamed.FriendRepository;
import unnamed.JsonConverter;
import unnamed.ImClient;
import unnamed.PopupHolder;
import unnamed.ToolbarPlugin;

/**
 * Chatting with a friend: what the user sends shows at once as their own row, the friend's
 * messages come in as the friend's rows (other conversations' messages stay out), and a recalled
 * message becomes the recall line. A friend's whisper stays sealed until tapped, then the
 * server is told it was read (xdpFriend/deleteWhisperMessage) and its text shows. In an
 * association's chat the check-in tool sends the hot entry picked (xdpAssociation/newCheckIn). The tool
 * panel offers the tools of the conversation's type. A friend's red packet from the IM
 * server opens (xdpFriend/getChatRedPacketInfo, then xdpFriend/receiveChatRedPacket); one's own
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IMChatActivityTest.ShadowMicrophone.class)
public class IMChatActivityTest {
    /**
     * The microphone the chat checks on opening (VoiceMessageRecorder, 44.1 kHz 16-bit stereo). Robolectric's
     * own answers a minimum buffer of 22050 bytes for it, not a whole number of 4-byte frames, which
     * AudioRecord then refuses; a device answers whole frames.
     */
    @Implements(AudioRecord.class)
    public static class ShadowMicrophone {
        /**
         * Ignores rate, channel count and format and answers 4096 bytes, which is 4096 / 4 = 1024
         * whole frames of 16-bit stereo. The recorder's buffer size check therefore passes for
         * whatever the chat asks.
         */
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            return 4096;
        }

        /**
         * Robolectric fills this with the AudioRecord instance that this shadow backs, so
         * native_start can record which recorder started.
         */
        @RealObject
        AudioRecord microphone;
        /** The last microphone that started recording. */
        static AudioRecord started;

        /**
         * Returning 0 reports a successful start to AudioRecord. The started field is static and
         * setUp never resets it, so it holds the recorder that started last in the whole run.
         */
        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            started = microphone;
            return 0;
        }
    }

    /** A microphone that another app holds: it does not start, so its recording stays stopped. */
    @Implements(AudioRecord.class)
    public static class BusyMicrophone extends ShadowMicrophone {
        /**
         * A non-zero result makes AudioRecord treat the start as failed. started is not set here,
         * so a test running under this shadow leaves it as an earlier test left it.
         */
        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            return -1;
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test gets its own API server; setUp starts
     * it and tearDown stops it.
     */
    private final FakeApiServer api = new FakeApiServer();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created anew in setUp, because each test needs a listening port of its own to publish before
     * anything connects; tearDown closes it.
     */
    private FakeImServer im;
    /**
     * Controls the default chat with friend 42. Tests that open further chats use their own
     * controllers and close them themselves.
     */
    private ActivityController<IMChatActivity> controller;
    private IMChatActivity activity;

    /**
     * Order matters here: the binder is cleared and the property is set before signing in and
     * building the chat. Anything that connects while signing in or opening the chat therefore
     * reaches this test's IM server.
     */
    @Before
    public void setUp() throws Exception {
        // On a device the IM service's process ended with the last test's logout, and with it its
        // handler (DpIMService's static binder), which connected to that test's IM server.
        ReflectionHelpers.setStaticField(DpIMService.class, "binder", null);
        im = new FakeImServer();
        // The property carries the port the OS chose for this test's IM server socket.
        System.setProperty("xiaodupi.imPort", String.valueOf(im.server.getLocalPort()));
        api.start();
        ChatTests.signIn(app);
        // convType 0 with targetId "42" is a friend chat, as openChat's comment describes.
        Intent intent = new Intent(app, IMChatActivity.class).putExtra("convType", 0).putExtra("targetId", "42");
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views are attached and laid out before any test touches them.
        controller = Robolectric.buildActivity(IMChatActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * The steps run in order: idle the looper, wait for IM replies, destroy the chat, stop the API
     * server, sign out, close the IM server, clear the port. Signing out before the pending map
     * empties would leave the chats' IM requests unanswered while signed in.
     */
    @After
    public void tearDown() throws Exception {
        // a chat left open would go on taking the next tests' messages; its pending image
        // retries run first
        ShadowLooper.idleMainLooper();
        // and the chats' IM requests get their replies while the user is signed in
        FakeApiServer.waitFor(() -> ReflectionHelpers.<Map<?, ?>>getStaticField(TcpClient.class, "pending").isEmpty());
        controller.pause().stop().destroy();
        api.stop();
        ChatTests.signOut(app);
        im.close();
        System.clearProperty("xiaodupi.imPort");
    }

    /** The view of the adapter's last row, as the list would create and bind it. */
    private RecyclerView.ViewHolder lastRow() {
        // Builds the holder itself in a detached FrameLayout instead of asking the RecyclerView.
        // The row therefore comes out whether or not the list has scrolled to it.
        IMChatActivity.MessageAdapter adapter = activity.adapter;
        // Callers use this right after a message lands. With an empty adapter the position would
        // be -1.
        int position = adapter.getItemCount() - 1;
        IMChatActivity.MessageAdapter.MessageViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static DPMessage incoming(String id, long sender, String text) {
        // Wraps plain text in a TextMessage; the other overload fills in the rest of the message.
        return incoming(id, sender, TextMessage.obtain(text));
    }

    /**
     * Builds a message as the EventBus tests post it: conversation type 0, target "7" and the
     * current time. Only the sender varies, so sender 42 belongs to the open chat and any other
     * sender does not.
     */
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

    /** The tool panel that the (+) button opens, and the tools it offers. */
    private static ToolbarPlugin openToolPanel(IMChatActivity chat) {
        // The click is followed by idling so that the panel's posted show and layout have run
        // before its visibility is checked.
        chat.inputController.btnMultiMedia.performClick();
        ShadowLooper.idleMainLooper();
        ToolbarPlugin panel = chat.inputController.getChatFuncLayout().getSimpleAppsGridView();
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    private static List<String> toolsOf(ToolbarPlugin panel) {
        List<String> tools = new ArrayList<>();
        // Reads every item through the panel's adapter and casts it to String, so the labels come
        // back in adapter order.
        for (int i = 0; i < panel.getAdapter().getCount(); i++) {
            tools.add((String) panel.getAdapter().getItem(i));
        }
        return tools;
    }

    @Test
    public void typedTextIsSentAsOwnRow() {
        // the IM server refuses it at first: its row offers 重发, which a finger taps once the server takes it
        im.replies.put("chat.AddMessage", "{\"status\":1002,\"message\":\"\"}");
        activity.inputController.getEtChat().setText("你好");
        activity.inputController.getBtnSend().performClick();
        RecyclerView.ViewHolder row = lastRow();
        assertTrue(row.itemView instanceof ChatTextRightView);
        assertEquals("你好", ((ChatTextBaseView) row.itemView).textView.getText().toString());
        // The input box empties as soon as the message is sent, before any server reply.
        assertEquals("", activity.inputController.getEtChat().getText().toString());
        // Held by reference so the same object's sent status can be watched after the retry.
        DPMessage sent = activity.messages.get(activity.messages.size() - 1);
        View screen = activity.getWindow().getDecorView();
        // Polls until the resend word is drawn anywhere on the window, which happens only once the
        // refused reply has been handled.
        FakeApiServer.waitFor(() -> FingerTap.shownText(screen, "重发") != null);
        // A fresh ObjectId hex string gives the retry a valid server id, and status 0 marks it as
        // accepted.
        im.replies.put("chat.AddMessage", "{\"status\":0,\"data\":{\"id\":\"" + new ObjectId().toHexString() + "\"}}");
        FingerTap.tapWord(screen, "重发");
        // A sent status of 0 on the original object shows the retry updated that message instead
        // of adding a new one.
        FakeApiServer.waitFor(() -> sent.getSentStatus() == 0);
        assertEquals(0, sent.getSentStatus());
    }

    /** A chat of its own with targetId (convType 0 a friend, 1 a group), for a test that leaves it. */
    private ActivityController<IMChatActivity> openChat(int convType, String targetId) {
        // The caller owns the returned controller and must pass it to close, or the chat goes on
        // taking later tests' messages.
        Intent intent = new Intent(app, IMChatActivity.class).putExtra("convType", convType).putExtra("targetId", targetId);
        return Robolectric.buildActivity(IMChatActivity.class, intent).setup();
    }

    /** Leaves a screen a test opened (its pending image retries run first). */
    private static void close(ActivityController<?> controller) {
        // Idling first lets the pending image retries run before the activity is torn down.
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
    }

    /** A text message as the IM server lists it: from sender, to user 7 ("7_sender") or to a group. */
    private static String textFromTheImServer(String id, long sender, int convType, String target, String text) {
        // Plain concatenation with no escaping, so ids and text must hold no quote or backslash.
        // For example, ("x", 44, 0, "7_44", "在吗") gives
        // {"id":"x","target_id":"7_44","sender_uid":44,"conv_type":0,"msg_type":"text","msg_content":{"content":"在吗"}}.
        return "{\"id\":\"" + id + "\",\"target_id\":\"" + target + "\",\"sender_uid\":" + sender + ",\"conv_type\":" + convType
                + ",\"msg_type\":\"text\",\"msg_content\":{\"content\":\"" + text + "\"}}";
    }

    /** The IM server tells the app of new messages and hands them over in its sync, under a newer syncKey. */
    private void syncFromTheImServer(String syncKey, String... messages) throws Exception {
        // The reply is set before the push, so the fetch that the Notify triggers finds it.
        // is_finish true tells the app that no further page follows.
        im.replies.put("chat.GetMessageList", "{\"status\":0,\"data\":{\"message_list\":{\"result\":[" + String.join(",", messages)
                + "],\"pages\":{\"sync_key\":\"" + syncKey + "\",\"is_finish\":true}}}}");
        // The same key goes into the Notify and the reply's sync_key, so the app ends the sync at
        // the key it was told of.
        im.push("Notify", "{\"chat_sync_key\":\"" + syncKey + "\"}");
    }

    private static List<String> textsOf(IMChatActivity chat) {
        List<String> texts = new ArrayList<>();
        for (DPMessage message : chat.messages) {
            // Casts every content to TextMessage, so a chat that holds any other kind of message
            // throws ClassCastException here.
            texts.add(((TextMessage) message.getMsgContent()).getContent());
        }
        return texts;
    }

    /** Whether the text that reads word shows whole on the screen, not cut off by its list or the window. */
    private static boolean showsWhole(Activity screen, String word) {
        // The text is found by its word on the window; a missing word makes the result false
        // instead of throwing.
        View text = FingerTap.shownText(screen.getWindow().getDecorView(), word);
        Rect seen = new Rect();
        // getGlobalVisibleRect is false for a view that is wholly hidden. Otherwise the visible
        // part must match the full size: a 100x40 text clipped to 100x25 fails the check.
        return text != null && text.getGlobalVisibleRect(seen) && seen.width() == text.getWidth() && seen.height() == text.getHeight();
    }

    private static boolean lastIs(IMChatActivity chat, String id) {
        // An empty chat answers false. id.equals also copes with a message whose id is still null.
        return !chat.messages.isEmpty() && id.equals(chat.messages.get(chat.messages.size() - 1).getId());
    }

    private static int unreadOf(List<DPConversation> conversations, String targetId) {
        for (DPConversation conversation : conversations) {
            if (conversation.getTargetId().equals(targetId)) {
                return conversation.getUnreadCount();
            }
        }
        // Fails the test outright instead of returning 0, so an absent conversation cannot pass
        // for a read one.
        throw new AssertionError("no conversation with " + targetId);
    }

    @Test
    public void whatCameInWhileTheChatWasOpenIsNotCountedUnreadOnLeaving() throws Exception {
        // A plain FragmentActivity hosts ChatFragment, so the conversation list stays live while
        // the chat is open on top of it.
        ActivityController<FragmentActivity> tab = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChatFragment conversations = new ChatFragment();
        tab.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, conversations).commitNow();
        ActivityController<IMChatActivity> chat = openChat(0, "44");
        im.next("chat.GetMessageList");
        // The sync key equals the id of the last of the two messages.
        syncFromTheImServer("5f00000000000000000000a2", textFromTheImServer("5f00000000000000000000a1", 44, 0, "7_44", "在吗"),
                textFromTheImServer("5f00000000000000000000a2", 44, 0, "7_44", "在吗?"));
        FakeApiServer.waitFor(() -> chat.get().messages.size() == 2);
        assertEquals(2, chat.get().messages.size());

        // The unread counts are checked only after leaving, so both the tab's row and the store
        // have to reflect what the open chat saw.
        close(chat);
        // the tab's row and the stored conversation (the tab's badge)
        assertEquals(0, unreadOf(ReflectionHelpers.getField(conversations, "conversations"), "44"));
        assertEquals(0, unreadOf(ImClient.InstanceHolder.instance.getConversations(), "44"));
        close(tab);
    }

    @Test
    public void messagesAfterReopeningTheChatComeInAtItsEnd() throws Exception {
        // a friend whose chat no other test writes to: the app's message store keeps earlier tests' messages
        ActivityController<IMChatActivity> chat = openChat(0, "48");
        im.next("chat.GetMessageList");
        syncFromTheImServer("5f00000000000000000000b2", textFromTheImServer("5f00000000000000000000b1", 48, 0, "7_48", "一"),
                textFromTheImServer("5f00000000000000000000b2", 48, 0, "7_48", "二"));
        FakeApiServer.waitFor(() -> chat.get().messages.size() == 2);
        // both rows show whole on the (default) screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(showsWhole(chat.get(), "一"));
        assertTrue(showsWhole(chat.get(), "二"));
        close(chat);

        ActivityController<IMChatActivity> again = openChat(0, "48");
        // No sync is pushed here; the two earlier messages come back from the app's store on
        // reopening.
        FakeApiServer.waitFor(() -> again.get().messages.size() == 2);
        syncFromTheImServer("5f00000000000000000000b3", textFromTheImServer("5f00000000000000000000b3", 48, 0, "7_48", "三"));
        FakeApiServer.waitFor(() -> again.get().messages.size() == 3);
        // The reply is set before sending, so the send gets a server id at its first attempt.
        im.replies.put("chat.AddMessage", "{\"status\":0,\"data\":{\"id\":\"" + new ObjectId().toHexString() + "\"}}");
        again.get().inputController.getEtChat().setText("四");
        again.get().inputController.getBtnSend().performClick();
        // Takes the chat.AddMessage request off the server, so its reply is delivered.
        im.next("chat.AddMessage");
        // The last message has an id only once the server's reply reached it. Only then is the
        // order checked.
        FakeApiServer.waitFor(() -> again.get().messages.get(again.get().messages.size() - 1).getId() != null);
        assertEquals(Arrays.asList("一", "二", "三", "四"), textsOf(again.get()));
        close(again);
    }

    @Test
    public void aMessageAfterABurntWhisperComesIn() throws Exception {
        // the whisper burns once read, and leaves the store and the list
        api.reply("xdpFriend/deleteWhisperMessage", "{\"duration\":0}");
        im.next("chat.GetMessageList");
        syncFromTheImServer("5f00000000000000000000d1", "{\"id\":\"5f00000000000000000000d1\",\"target_id\":\"7_42\",\"sender_uid\":42,"
                + "\"conv_type\":0,\"msg_type\":\"whisper_text\",\"msg_content\":{\"content\":\"秘密\"}}");
        FakeApiServer.waitFor(() -> lastIs(activity, "5f00000000000000000000d1"));
        // The row is made real by scrolling to it and idling 600 ms, because the tap must land on
        // the view the list itself holds.
        int position = activity.adapter.positionOf(activity.messages.get(activity.messages.size() - 1));
        activity.chatRv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ChatWhisperTextLeftView whisper = (ChatWhisperTextLeftView) activity.chatRv.findViewHolderForAdapterPosition(position).itemView;
        DPMessage burnt = activity.messages.get(activity.messages.size() - 1);
        whisper.textView.performClick();
        // The text first turns to the secret, then the whisper leaves the list. Both waits are
        // needed.
        FakeApiServer.waitFor(() -> whisper.textView.getText().toString().equals("秘密"));
        // the burnt whisper leaves the list
        FakeApiServer.waitFor(() -> activity.indexOf(burnt) < 0);
        assertEquals(-1, activity.indexOf(burnt));
        // the server's command that deletes it, which the app fetches before the next message, shows no row
        im.requests.clear();
        syncFromTheImServer("5f00000000000000000000d2", "{\"id\":\"5f00000000000000000000d2\",\"target_id\":\"7_42\",\"sender_uid\":42,"
                + "\"conv_type\":0,\"msg_type\":\"command\",\"msg_content\":{\"type\":\"delete_whisper\",\"message_id\":\"5f00000000000000000000d1\"}}");
        // Waits for the app to fetch the command before the next message is announced, so the two
        // syncs come one after the other.
        im.next("chat.GetMessageList");

        syncFromTheImServer("5f00000000000000000000d3", textFromTheImServer("5f00000000000000000000d3", 42, 0, "7_42", "看到了吗"));
        FakeApiServer.waitFor(() -> lastIs(activity, "5f00000000000000000000d3"));
        RecyclerView.ViewHolder row = lastRow();
        assertTrue(row.itemView instanceof ChatTextLeftView);
        assertEquals("看到了吗", ((ChatTextBaseView) row.itemView).textView.getText().toString());
        // The delete command leaves no message of its own in the chat's list.
        assertTrue(messagesOf(activity, CommandMessage.class).isEmpty());
    }

    @Test
    public void recallingOnesOwnMessageLeavesTheRecallLine() throws Exception {
        im.replies.put("chat.AddMessage", "{\"status\":0,\"data\":{\"id\":\"" + new ObjectId().toHexString() + "\"}}");
        activity.inputController.getEtChat().setText("说错了");
        activity.inputController.getBtnSend().performClick();
        DPMessage sent = activity.messages.get(activity.messages.size() - 1);
        // Recalling needs the server's id, so the test waits until the message has one and its
        // sent status is 0.
        FakeApiServer.waitFor(() -> sent.getId() != null && sent.getSentStatus() == 0);
        int position = activity.adapter.positionOf(sent);
        activity.chatRv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((ChatTextBaseView) activity.chatRv.findViewHolderForAdapterPosition(position).itemView).textView.performLongClick();
        ShadowLooper.idleMainLooper();

        // the row's menu: 撤回, tapped where a finger finds it
        TextView recall = PopupHolder.getInstance().popupWindow.getContentView().findViewById(R.id.tv_right);
        assertEquals("撤回", recall.getText().toString());
        // A non-zero size shows the menu was laid out, so the centre computed below is a point a
        // finger could touch.
        assertTrue(recall.getWidth() > 0 && recall.getHeight() > 0);
        int[] at = new int[2];
        recall.getLocationInWindow(at);
        View menu = recall.getRootView();
        float x = at[0] + recall.getWidth() / 2f;
        float y = at[1] + recall.getHeight() / 2f;
        // The touch goes to the popup's root, down at 0 ms and up at 10 ms. That is well under the
        // long-press timeout, so it reads as a tap.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        // Recalling asks for confirmation; the positive button goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The WithdrawMessage payload must name the server id of the message just sent.
        assertEquals(sent.getId(), new JSONObject(im.next("chat.WithdrawMessage").getString("payload")).getString("message_id"));
        FakeApiServer.waitFor(() -> lastRow().itemView instanceof ChatWithDrawView);
        RecyclerView.ViewHolder row = lastRow();
        assertTrue(row.itemView instanceof ChatWithDrawView);
        // One's own recall reads "你撤回了一条消息" exactly, while a friend's recall in
        // recalledMessageBecomesTheRecallLine is only checked by its ending.
        assertEquals("你撤回了一条消息", ((ChatWithDrawView) row.itemView).timeText.getText().toString());
    }

    @Test
    public void aMentionInAGroupNamesItsMembers() throws Exception {
        // member 46 is a friend, as the friend list pull stores them; 47 is not
        DPFriend friend = JsonConverter.Holder.INSTANCE.fromJson("{\"friend_uid\":\"46\",\"user_info\":{\"uid\":\"46\",\"nickname\":\"小六\"}}", DPFriend.class);
        friend.setIsFriend(true);
        // The repository is keyed by the signed-in user's id, "7".
        FriendRepository.getInstance("7").saveFriends(Collections.singletonList(friend));
        // The group g1 lists the user 7 first, then 46 with a group nickname, then 47 with none.
        im.replies.put("discussion.BatchGetDiscussionInfo", "{\"status\":0,\"data\":{\"conv_discussions\":[{\"id\":\"g1\",\"name\":\"周末\","
                + "\"members\":[{\"uid\":7},{\"uid\":46,\"nickname\":\"阿六\"},{\"uid\":47}]}]}}");
        // The user-info reply is the only place where 47's nickname, 小七, appears.
        im.replies.put("friend.BatchGetUserInfo", "{\"status\":0,\"data\":{\"user_info_list\":[{\"uid\":46,\"nickname\":\"小六\"},"
                + "{\"uid\":47,\"nickname\":\"小七\"}]}}");
        // a member's message: the app fetches the group and its members
        im.next("chat.GetMessageList");
        syncFromTheImServer("5f00000000000000000000c1", textFromTheImServer("5f00000000000000000000c1", 46, 1, "g1", "周末去哪"));
        // Polls until the third member in the reply's order, uid 47, has a friend object attached
        // to it.
        FakeApiServer.waitFor(() -> {
            DPDiscussion discussion = ImClient.InstanceHolder.instance.getDiscussionWithMembers("g1");
            return discussion != null && discussion.getMembers().get(2).getFriend() != null;
        });
        // convType 1 opens the group chat; the member's earlier message is already stored when it
        // opens.
        ActivityController<IMChatActivity> group = openChat(1, "g1");
        IMChatActivity chat = group.get();
        FakeApiServer.waitFor(() -> chat.messages.size() == 1);
        // another arrives while the chat is open
        im.next("chat.GetMessageList");
        syncFromTheImServer("5f00000000000000000000c2", textFromTheImServer("5f00000000000000000000c2", 46, 1, "g1", "去爬山"));
        FakeApiServer.waitFor(() -> chat.messages.size() == 2);

        // a long press on the member's avatar mentions them
        int position = chat.adapter.positionOf(chat.messages.get(1));
        chat.chatRv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((ChatMessageBaseView) chat.chatRv.findViewHolderForAdapterPosition(position).itemView).getAvatarView().performLongClick();

        // "@" opens the group's members, a picked one is mentioned
        chat.inputController.getEtChat().getText().append("@");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ActivityController<AtFriendListActivity> picker = Robolectric.buildActivity(AtFriendListActivity.class, pick).setup();
        AtFriendListActivity members = picker.get();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < members.displayList.size(); i++) {
            DPFriend member = members.displayList.get(i).getFriend();
            // A row with no friend is the mention-all row and shows as "all". The expected order
            // has no entry for the user 7.
            offered.add(member == null ? "all" : member.getUid());
        }
        assertEquals(Arrays.asList("all", "46", "47"), offered);
        // the row that mentions all offers no 移出, and a search with no hit says so
        assertNull(FingerTap.shownText(members.getWindow().getDecorView(), "移出"));
        // "八" matches no member, so the picker shows its no-result text.
        members.searchET.setText("八");
        ShadowLooper.idleMainLooper();
        assertNotNull(FingerTap.shownText(members.getWindow().getDecorView(), "没有找到相关结果"));
        // the search finds the member who is no friend, and a finger picks them
        members.searchET.setText("七");
        ShadowLooper.idleMainLooper();
        FingerTap.tapWord(members.getWindow().getDecorView(), "小七");
        // Robolectric does not carry results between activities, so the picker's result code and
        // intent are delivered to the chat by hand.
        shadowOf(chat).receiveResult(pick, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        close(picker);
        // Each mention ends in U+2005, a four-per-em space. 46 appears as 阿六, the group nickname,
        // not the friend nickname 小六.
        assertEquals("@阿六\u2005@小七\u2005", chat.inputController.getEtChat().getText().toString());

        chat.inputController.getBtnSend().performClick();
        JSONObject sent = new JSONObject(im.next("chat.AddMessage").getString("payload")).getJSONObject("message");
        JSONObject mention = sent.getJSONObject("msg_content").getJSONObject("mentioned_info");
        // A mentioned_type of 1 goes with a list of named uids, here 46 and 47 in the order they
        // were mentioned.
        assertEquals(1, mention.getInt("mentioned_type"));
        assertEquals("[46,47]", mention.getJSONArray("uids").toString());
        close(group);
    }

    @Test
    public void onlyThisFriendsMessagesComeIn() {
        int before = activity.adapter.getItemCount();
        // Sender 99 is not the chat's friend, so the row count must not change.
        EventBus.getDefault().post(new NewMessageEvent(incoming("a", 99, "not here")));
        assertEquals(before, activity.adapter.getItemCount());

        EventBus.getDefault().post(new NewMessageEvent(incoming("b", 42, "hi")));
        RecyclerView.ViewHolder row = lastRow();
        // A message from the friend is drawn as a left-hand row.
        assertTrue(row.itemView instanceof ChatTextLeftView);
        assertEquals("hi", ((ChatTextBaseView) row.itemView).textView.getText().toString());
    }

    @Test
    public void recalledMessageBecomesTheRecallLine() {
        DPMessage message = incoming("c", 42, "oops");
        EventBus.getDefault().post(new NewMessageEvent(message));
        // The recall event carries the same message with status 1, posted after it was added to
        // the list.
        message.setStatus(1);
        EventBus.getDefault().post(new MessageRecallEvent(message));
        RecyclerView.ViewHolder row = lastRow();
        assertTrue(row.itemView instanceof ChatWithDrawView);
        // Only the ending is checked, since the start of the line names who recalled.
        assertTrue(((ChatWithDrawView) row.itemView).timeText.getText().toString().endsWith("撤回了一条消息"));
    }

    @Test
    public void aWhisperOpensOnTap() {
        // A duration of 30 keeps the whisper on screen after reading.
        api.reply("xdpFriend/deleteWhisperMessage", "{\"duration\":30}");
        EventBus.getDefault().post(new NewMessageEvent(incoming("w", 42, WhisperTextMessage.obtain("秘密"))));
        ChatWhisperTextLeftView row = (ChatWhisperTextLeftView) lastRow().itemView;
        // Before the tap the row shows the sealed prompt from the string resource, not the text.
        assertEquals(app.getString(R.string.chat_detail_click_read_whisper), row.textView.getText().toString());

        row.textView.performClick();
        // The read request names the friend's uid and the message id "w".
        assertEquals("42", api.form("xdpFriend/deleteWhisperMessage").get("friend_uid"));
        assertEquals("w", api.form("xdpFriend/deleteWhisperMessage").get("message_id"));
        FakeApiServer.waitFor(() -> row.textView.getText().toString().equals("秘密"));
        assertEquals("秘密", row.textView.getText().toString());
    }

    @Test
    public void aCheckInIsSentFromAnAssociationChat() {
        // The two hot entries come back in this order; the box starts with the first.
        api.reply("xdpAssociation/getAssociationCheckInMessage", "{\"check_in_messages\":[\"早安\",\"今天也来了\"]}");
        api.reply("xdpAssociation/newCheckIn", "{}");
        // convType 2 with targetId "a1" opens an association chat. Its controller is not kept, so
        // the test ends it with finish().
        Intent intent = new Intent(app, IMChatActivity.class).putExtra("convType", 2).putExtra("targetId", "a1");
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
        // The panel is opened only after the hot entries have arrived.
        FakeApiServer.waitFor(() -> chat.checkInMessage != null);
        ToolbarPlugin panel = openToolPanel(chat);
        // The relationship tool belongs to friend chats and is absent here.
        assertFalse(toolsOf(panel).contains("处关系"));
        FingerTap.tapWord(panel, "打卡");
        // Runs the pending transaction so the dialog fragment can be found by its tag.
        chat.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("AssociationCheckDialog");
        // the second hot entry, picked over the first that the box starts with
        ShadowLooper.idleMainLooper();
        FingerTap.tapWord(dialog.getView().findViewById(R.id.rv_check_in), "今天也来了");
        FingerTap.tap(dialog.getView().findViewById(R.id.btn_commit));

        // The check-in names the association and carries the entry that was picked, not the one
        // the box started with.
        assertEquals("a1", api.form("xdpAssociation/newCheckIn").get("association_id"));
        assertEquals("今天也来了", api.form("xdpAssociation/newCheckIn").get("text"));
        // The dialog leaves after a successful check-in.
        FakeApiServer.waitFor(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
        chat.finish();
    }

    @Test
    public void aPrivateChatsToolsIncludeTheRedPacket() {
        // friend 42 as the IM sync stored them, so the chat knows whom to recommend to
        DPFriend friend = JsonConverter.Holder.INSTANCE.fromJson("{\"friend_uid\":\"42\",\"relation\":1,"
                + "\"user_info\":{\"uid\":\"42\",\"nickname\":\"friend\"}}", DPFriend.class);
        FriendRepository.getInstance("7").saveFriends(Collections.singletonList(friend));
        Intent intent = new Intent(app, IMChatActivity.class).putExtra("convType", 0).putExtra("targetId", "42");
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
        ToolbarPlugin panel = openToolPanel(chat);
        // containsAll checks presence only, not order, so the panel may hold further tools such as
        // 红包.
        assertTrue(toolsOf(panel).containsAll(Arrays.asList("语音", "悄悄话", "礼物", "处关系", "小纸条", "推荐好友")));
        assertFalse(toolsOf(panel).contains("打卡"));
        // the last tool, where a finger finds it on the screen
        FingerTap.tapWord(panel, "推荐好友");
        // Tapping 推荐好友 starts RecommendToFriendListActivity.
        assertEquals(RecommendToFriendListActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        FingerTap.tapWord(panel, "红包");
        chat.getSupportFragmentManager().executePendingTransactions();
        // 红包 opens the send dialog under the tag RedPacketSendDialog.
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("RedPacketSendDialog"));
        chat.finish();
    }

    /**
     * Two red packets that the IM server hands the chat, the friend's (packet 11, message ids + "1")
     * and one's own (12, ids + "2"); the image of the one with message id. Each test has ids of its
     * own: the app's message store keeps an earlier test's messages.
     */
    private View packetFromTheImServer(String ids, String id) throws Exception {
        // Takes the chat's pending GetMessageList request before the packet reply is set.
        im.next("chat.GetMessageList");
        // For ids "5f00000000000000000000b" the messages are "...b1" from 42 with packet 11 and
        // "...b2" from 7 with packet 12, and the sync key is "...b2".
        im.replies.put("chat.GetMessageList", "{\"status\":0,\"data\":{\"message_list\":{\"result\":["
                + "{\"id\":\"" + ids + "1\",\"target_id\":\"7_42\",\"sender_uid\":42,\"conv_type\":0,"
                + "\"msg_type\":\"send_red_packet\",\"msg_content\":{\"packet_id\":11,\"send_uid\":42,\"packet_type\":\"private_chat\"}},"
                + "{\"id\":\"" + ids + "2\",\"target_id\":\"7_42\",\"sender_uid\":7,\"conv_type\":0,"
                + "\"msg_type\":\"send_red_packet\",\"msg_content\":{\"packet_id\":12,\"send_uid\":7,\"packet_type\":\"private_chat\"}}"
                + "],\"pages\":{\"sync_key\":\"" + ids + "2\",\"is_finish\":true}}}}");
        im.push("Notify", "{\"chat_sync_key\":\"" + ids + "2\"}");
        // Waits until the default chat lists exactly these two messages.
        FakeApiServer.waitFor(() -> activity.messages.size() == 2);
        for (DPMessage message : activity.messages) {
            if (message.getId().equals(id)) {
                // the row as the list shows it (butterknife lets taps through again from its window)
                int position = activity.adapter.positionOf(message);
                activity.chatRv.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                RecyclerView.ViewHolder row = activity.chatRv.findViewHolderForAdapterPosition(position);
                // Returns the packet image itself, since the tests click that view and not the
                // whole row.
                return row.itemView.findViewById(R.id.iv_red_packet);
            }
        }
        // Reached only when neither message carries the id asked for.
        throw new AssertionError("no message " + id);
    }

    @Test
    public void aFriendsRedPacketOpens() throws Exception {
        // The packet is not yet received, finished or expired, so the receive dialog opens.
        api.reply("xdpFriend/getChatRedPacketInfo", "{\"is_receive\":0,\"is_finish\":0,\"is_expire\":0,"
                + "\"red_packet_info\":{\"id\":\"11\",\"gold\":\"20\",\"type\":\"private_chat\",\"user_info\":{\"uid\":\"42\",\"nickname\":\"friend\"}}}");
        // is_success 0 with is_finish 1 is the answer that the last assertion expects to produce
        // the all-taken toast.
        api.reply("xdpFriend/receiveChatRedPacket", "{\"is_success\":0,\"is_finish\":1}");
        packetFromTheImServer("5f00000000000000000000b", "5f00000000000000000000b1").performClick();
        // The info request carries packet 11, the friend's packet.
        assertEquals("11", api.form("xdpFriend/getChatRedPacketInfo").get("red_packet_id"));
        FakeApiServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RedPacketReceiveDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RedPacketReceiveDialog");
        FingerTap.tap(dialog.getView().findViewById(R.id.btn_receive));
        assertEquals("11", api.form("xdpFriend/receiveChatRedPacket").get("red_packet_id"));
        // waitFor's boolean result is asserted, so a timeout fails the test.
        assertTrue(FakeApiServer.waitFor(() -> "来晚啦~红包已经领完咯~".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void onesOwnRedPacketOpensItsDetail() throws Exception {
        // Packet 12 is one's own, so the click starts the detail screen instead of opening a
        // dialog.
        packetFromTheImServer("5f00000000000000000000c", "5f00000000000000000000c2").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiveRedPacketDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("redPacketId"));
        // -1 as the default tells a missing extra apart from conversation type 0.
        assertEquals(0, started.getIntExtra("conversationType", -1));
    }

    /** A granted microphone that another app holds does not start: holding the voice button tells the user so. */
    @Test
    @Config(shadows = BusyMicrophone.class)
    public void holdingTheVoiceButtonWhileTheMicrophoneWillNotStartTellsSo() {
        // The permission is granted, so the failure comes from the microphone not starting; even
        // so, the dialog's text speaks of permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Opened under the BusyMicrophone config, so this chat's recorder never starts.
        ActivityController<IMChatActivity> chatController = openChat(0, "42");
        IMChatActivity chat = chatController.get();
        // The voice tool turns the input row into the hold-to-talk area, which is tapped next.
        FingerTap.tapWord(openToolPanel(chat), "语音");
        tap(chat, chat.inputController.rlInput);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("麦克风权限已被拒绝，请到权限中开启。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        close(chatController);
    }

    /** The microphone that the chat tries on opening, which gives it nothing, is let go. */
    @Test
    public void theMicrophoneTriedOnOpeningIsLetGo() {
        close(openChat(0, "42"));
        // An AudioRecord reports STATE_UNINITIALIZED once it has been released, so this shows the
        // recorder from the closed chat was let go.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, ShadowMicrophone.started.getState());
    }

    /** A finger's tap: a touch down and up at the view's centre, on the screen's window. */
    static void tap(Activity screen, View view) {
        // Idles first so the view's layout is current before it is measured.
        ShadowLooper.idleMainLooper();
        // A hidden or zero-sized view would take no real tap, so the test fails here instead of
        // later.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = screen.getWindow().getDecorView();
        // Dispatching to the decor view sends the touch through the window's own routing, unlike
        // performClick.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, under the long-press timeout.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click on the up event, so the looper is advanced 100 ms to run the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The message of the next chat.AddMessage that the IM server receives. */
    private JSONObject sentToTheImServer() throws Exception {
        // Takes the next AddMessage request the IM server has received and unwraps its payload
        // down to the message.
        return new JSONObject(im.next("chat.AddMessage").getString("payload")).getJSONObject("message");
    }

    /** The chat's messages whose content is of the given class. */
    private static List<DPMessage> messagesOf(IMChatActivity chat, Class<?> content) {
        List<DPMessage> found = new ArrayList<>();
        for (DPMessage message : chat.messages) {
            // isInstance is false for a null content, so messages without content are left out.
            if (content.isInstance(message.getMsgContent())) {
                found.add(message);
            }
        }
        return found;
    }

    /** The row that the list shows for the message. */
    private static View shownRow(IMChatActivity chat, DPMessage message) {
        // The list must have laid the row out after scrolling, or findViewHolderForAdapterPosition
        // returns null and this throws.
        int position = chat.adapter.positionOf(message);
        chat.chatRv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return chat.chatRv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anEmoticonPickedFromTheFaceButtonIsSent() throws Exception {
        // The user's own expressions, as the expression sync leaves them for user 7.
        ArrayList<CustomEmoticonEntity> stored = new ArrayList<>();
        // Two expressions: for 11 the weight is 12 - 11 = 1, for 12 it is 12 - 12 = 0.
        for (long id : new long[]{11, 12}) {
            CustomEmoticonEntity entity = new CustomEmoticonEntity();
            entity.setId(id);
            entity.setWeight(12 - id);
            // The icon address is built from the xiaodupi.host property.
            entity.setIconUri("http://" + System.getProperty("xiaodupi.host") + "/e" + id + ".png");
            stored.add(entity);
        }
        // Stored under "CustomData7" for user 7. commit() writes synchronously, so the chat built
        // next reads the stored list.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("CustomData7", JsonConverter.Holder.INSTANCE.toJson(new CustomExpression(stored))).commit();
        ActivityController<IMChatActivity> chatController = Robolectric.buildActivity(IMChatActivity.class,
                new Intent(app, IMChatActivity.class).putExtra("convType", 0).putExtra("targetId", "42")).setup();
        IMChatActivity chat = chatController.get();
        // The typed text checks that opening the face panel keeps what was already written.
        chat.inputController.getEtChat().setText("hi");

        tap(chat, chat.inputController.btnFace);
        assertEquals(View.VISIBLE, chat.inputController.viewPagerStick.getVisibility());
        assertEquals("hi", chat.inputController.getEtChat().getText().toString());
        EmotionPickerFragment ownExpressions = chat.inputController.emotionPickerFragment;
        RecyclerView grid = (RecyclerView) ownExpressions.getContentView();
        // The first cell is the one the assertions below expect to be expression 11.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Picking an expression sends it at once as custom_expression, without the send button.
        assertEquals("custom_expression", sentToTheImServer().getString("msg_type"));
        List<DPMessage> sent = messagesOf(chat, CustomEmotionMessage.class);
        assertEquals(1, sent.size());
        assertEquals(11, ((CustomEmotionMessage) sent.get(0).getMsgContent()).getUserEmotionId());
        assertTrue(shownRow(chat, sent.get(0)) instanceof ChatEmotionBaseView);

        // the add cell after the user's own two opens my expressions
        FingerTap.tap(grid.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(MyExpressionActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // The "hi" typed before is still in the box and goes out as a text message.
        tap(chat, chat.inputController.getBtnSend());
        assertEquals("text", sentToTheImServer().getString("msg_type"));
        chatController.pause().stop().destroy();
    }

    @Test
    public void theFaceButtonInAWhisperShowsTheBuiltInEmoticons() {
        // The face panel is opened once first, so the own-expressions page exists before whisper
        // mode is chosen.
        tap(activity, activity.inputController.btnFace);
        FingerTap.tapWord(openToolPanel(activity), "悄悄话");
        tap(activity, activity.inputController.btnFace);

        // the one page left is the built-in group, not the own expressions' page that stood first
        List<Fragment> pages = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof EmotionPickerFragment) {
                pages.add(page);
            }
        }
        assertEquals(1, pages.size());
        // The single page left holds the emoticons of group 1, the built-in group.
        assertEquals(activity.inputController.emoticonGroups.get(1).emoticons, ((EmotionPickerFragment) pages.get(0)).adapter.getData());
    }

    @Test
    public void picturesPickedOrTakenInTheToolPanelAreSentAsImages() throws Exception {
        // The upload reply gives the URLs that the image messages will carry.
        api.reply("xdpFriend/uploadChatImage", "{\"image_1080\":\"http://img/a_1080.jpg\",\"image_640\":\"http://img/a_640.jpg\",\"origin_url\":\"http://img/a.jpg\"}");
        // Storage and camera permissions are granted up front, so no permission prompt gets in the
        // way of the picker or the camera.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ArrayList<String> picked = new ArrayList<>();
        // Two small files in the cache directory, each holding its own name's bytes, are enough to
        // send.
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(name.getBytes("UTF-8"));
            }
            picked.add(file.getPath());
        }
        ToolbarPlugin panel = openToolPanel(activity);
        FingerTap.tapWord(panel, "照片");
        ShadowLooper.idleMainLooper();
        // 照片 starts PhotoPickerActivity for a result; its intent is kept so the result can be
        // delivered against it.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());

        // The picker's result lists the two paths under PHOTO_PATH_LIST.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PHOTO_PATH_LIST", picked));
        List<DPMessage> sent = messagesOf(activity, ImageMessage.class);
        assertEquals(2, sent.size());
        // The second image is one's own right-hand image row.
        assertTrue(shownRow(activity, sent.get(1)) instanceof ChatImageRightView);
        assertTrue(api.form("xdpFriend/uploadChatImage").containsKey("content"));
        // Each picked picture goes to the IM server as its own image message, so two AddMessage
        // requests follow.
        assertEquals("image", sentToTheImServer().getString("msg_type"));
        assertEquals("image", sentToTheImServer().getString("msg_type"));

        // The camera's picture, written where the chat asked for it while the chat was stopped.
        FingerTap.tapWord(panel, "拍摄");
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The chat is paused and stopped, as it would be while the camera covers it.
        controller.pause().stop();
        // The picture is written to the path of the output Uri the chat passed to the camera.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.intent.getParcelableExtra("output")).getPath())) {
            out.write("three.jpg".getBytes("UTF-8"));
        }
        // restart, then the result, then resume, in that order: Android delivers onActivityResult
        // before onResume.
        controller.restart();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        controller.resume();
        // The camera's picture adds a third image message to the two picked ones.
        assertEquals(3, messagesOf(activity, ImageMessage.class).size());
        assertEquals("image", sentToTheImServer().getString("msg_type"));
    }
}
