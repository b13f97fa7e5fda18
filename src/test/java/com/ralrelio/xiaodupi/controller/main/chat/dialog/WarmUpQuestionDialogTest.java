/*
 * Checks the warm-up question dialog on both sides. The helper shows the dialog for a question
 * message from uid 42 in the conversation with target 7. Opening it asks
 * xdpFriend/getWarmUpQuestionRecord for that message's record. The receiver's first tap shows the
 * verdict, sends the chosen answer's index in the question's own list, and stores a message in the
 * chat; a second tap changes nothing. The sender sees that no answer came yet.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.WarmUpQuestionMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FakeApiServer;
import unnamed.FingerTap;
import unnamed.ImMessageStore;
import unnamed.JsonConverter;

/**
 * Answering a friend's warm-up question: the first answer tapped is judged, sent
 * (xdpFriend/recordWarmUpQuestion, as the index in the question's own order) and a second tap
 * changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WarmUpQuestionDialogTest {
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
     * selfSent chooses which side is shown; right_index "0" makes the first listed answer the
     * right one.
     */
    private WarmUpQuestionDialog showQuestion(boolean selfSent) {
        DPMessage message = new DPMessage();
        message.setId("m1");
        message.setConvType(0);
        message.setTargetId("7");
        message.setSenderUid(42);
        message.setSelfSend(selfSent);
        message.setMsgContent(JsonConverter.Holder.INSTANCE.fromJson("{\"question_id\":\"q1\",\"question\":\"我最爱吃什么？\","
                + "\"answers\":[\"火锅\",\"寿司\"],\"right_index\":\"0\"}", WarmUpQuestionMessage.class));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WarmUpQuestionDialog dialog = new WarmUpQuestionDialog();
        // The message is set on the field before show, so it is in place when the dialog's views
        // are built.
        dialog.message = message;
        dialog.show(activity.getSupportFragmentManager(), "");
        // Idling the main looper runs the pending fragment transaction, so the dialog's views
        // exist when the helper returns.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void theFirstAnswerTappedIsJudgedAndSent() {
        api.reply("xdpFriend/recordWarmUpQuestion", "{}");
        WarmUpQuestionDialog dialog = showQuestion(false);
        // The record is asked for by message id as soon as the dialog opens.
        assertEquals("m1", api.form("xdpFriend/getWarmUpQuestionRecord").get("message_id"));
        assertEquals("我最爱吃什么？", dialog.questionTv.getText().toString());

        // The answers can go into either slot; answerOneCorrect tells which, so each check
        // branches on it. If slot one holds the right answer it reads 火锅 and sends index 0,
        // otherwise 寿司 and index 1.
        boolean firstSlotRight = dialog.answerOneCorrect;
        // The receiver is not shown the not-answered text.
        assertNull(FingerTap.shownText(dialog.getView(), "TA还没有作答"));
        assertEquals(firstSlotRight ? "火锅" : "寿司", dialog.answerOneTv.getText().toString());
        FingerTap.tap(dialog.answerOneRl);
        assertEquals(firstSlotRight ? "答对啦" : "答错啦", dialog.questionNotAnswerTv.getText().toString());
        assertEquals(View.VISIBLE, dialog.questionNotAnswerTv.getVisibility());
        // choose_index is the answer's position in the question's list, not the slot tapped.
        assertEquals(firstSlotRight ? "0" : "1", api.form("xdpFriend/recordWarmUpQuestion").get("choose_index"));
        assertEquals("q1", api.form("xdpFriend/recordWarmUpQuestion").get("question_id"));
        // once the server took the answer, it goes into the chat
        assertTrue(FakeApiServer.waitFor(() -> ImMessageStore.forUid("7").getLatestMessage(Conversation.generateId("7", 0, "7")) != null));

        FingerTap.tap(dialog.answerTwoRl);
        // The verdict is unchanged after tapping the other slot, so only the first answer counts.
        assertEquals(firstSlotRight ? "答对啦" : "答错啦", dialog.questionNotAnswerTv.getText().toString());
        assertFalse(dialog.selfSent);
    }

    /** The one who sent the question reads that the friend has not answered it yet. */
    @Test
    public void theSenderReadsThatNoAnswerCameYet() {
        // An empty record_info is the reply with no answer in it; the sender's dialog then shows
        // the not-answered text.
        api.reply("xdpFriend/getWarmUpQuestionRecord", "{\"record_info\":{}}");
        WarmUpQuestionDialog dialog = showQuestion(true);
        assertTrue(FakeApiServer.waitFor(() -> FingerTap.shownText(dialog.getView(), "TA还没有作答") != null));
    }
}
