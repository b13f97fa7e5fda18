/*
 * Checks ImMessageStore's last-message lookups over received text messages in one conversation,
 * all sent by 4242 to target 7. Each test signs in through ChatTests, and tearDown signs out so no
 * user carries over. The first test saves two messages and expects both lookups to return the
 * newer one. The second checks that a self-only message does not stop the rest of its batch from
 * being saved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ChatTests;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A conversation's last message, which a recall or a delete puts back into the conversation list,
 * is its newest one.
 */
@RunWith(RobolectricTestRunner.class)
public class ImMessageStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ChatTests.signOut(app);
    }

    /**
     * Every message built here falls in the same conversation: type 0, target 7, sender 4242. The
     * id doubles as the text, and createTime is what decides "newest".
     */
    private static DPMessage received(String id, long createTime) {
        DPMessage message = new DPMessage();
        message.setId(id);
        message.setConvType(0);
        message.setTargetId("7");
        message.setSenderUid(4242);
        message.setCreateTime(createTime);
        message.setMsgContent(TextMessage.obtain(id));
        return message;
    }

    @Test
    public void theLastMessageIsTheNewest() {
        ChatTests.signIn(app);
        DPMessage older = received("a", 1000);
        ImMessageStore store = ImMessageStore.forUid("7");
        // The older message comes first in the batch, so the later one must win by createTime, not
        // by being saved first.
        store.saveMessages(Arrays.asList(older, received("b", 2000)));

        // The conversation id is built from target 7, type 0 and sender 4242. Its latest message
        // is b, created at 2000.
        assertEquals(2000, store.getLatestMessage(Conversation.generateId("7", 0, "4242")).getCreateTime());
        // Asked with the older message, the store answers with the conversation's newest message,
        // not the message it was given.
        assertEquals(2000, store.getLastMessage(older).getCreateTime());
    }

    @Test
    public void aMessageMeantForItsSenderOnlyLeavesTheRestOfTheBatchSaved() {
        ChatTests.signIn(app);
        DPMessage selfOnly = received("c", 1000);
        // The self-only flag is set on the content after it is built, before the batch is saved.
        selfOnly.getMsgContent().setIsSelfOnly(true);
        ImMessageStore store = ImMessageStore.forUid("7");

        // A size of 2 shows the flagged message did not drop the batch. The newer d, at 2000, is
        // then the conversation's last message.
        assertEquals(2, store.saveMessages(Arrays.asList(selfOnly, received("d", 2000))).size());
        assertEquals(2000, store.getLastMessage(selfOnly).getCreateTime());
    }
}
