/*
 * Drives ImServiceHandler against FakeImServer, which setUp installs as the IM host. setUp also
 * registers the test on the default EventBus so NewMessageEvent posts land in received; tearDown
 * undoes both. The test queues a reply for chat.GetMessageList and connects. It reads the requests
 * the server recorded to check which sync key each pull sent, and waits for the new key to reach
 * preferences. At the end it checks the message was handed over once, stored under its server id
 * and counted once as unread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.TextMessage;
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

/**
 * IM sync: the service pulls messages from the stored sync key when it connects and when a
 * Notify push carries a newer key, stores each message once and hands it to the main process.
 */
@RunWith(RobolectricTestRunner.class)
public class ImServiceHandlerTest {
    /**
     * One unread text message (is_read 0) from sender 200 in target 100_200. After processing, the
     * test expects the handed-over target to be 200, the other party.
     */
    private static final String MESSAGE = "{\"id\":\"5f00000000000000000000f1\",\"target_id\":\"100_200\",\"sender_uid\":200,"
            + "\"conv_type\":0,\"msg_type\":\"text\",\"msg_content\":{\"content\":\"hi\"},\"is_read\":0}";
    /**
     * A copy-on-write list, because onEvent may be called on another thread than the test's.
     */
    private final List<DPMessage> received = new CopyOnWriteArrayList<>();
    private FakeImServer server;

    /**
     * EventBus finds this subscriber method by its onEvent name and its parameter type.
     */
    public void onEvent(NewMessageEvent event) {
        received.add(event.message);
    }

    @Before
    public void setUp() throws Exception {
        server = new FakeImServer();
        server.useAsImHost();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.close();
    }

    /**
     * The request's payload is itself a JSON string, so it is parsed again to read the sync key.
     */
    private static String syncKeyOf(JSONObject request) throws Exception {
        return new JSONObject(request.getString("payload")).getString("chat_sync_key");
    }

    /**
     * Polls for up to 5 seconds, every 20 ms, idling the main looper each time so work posted
     * there runs. The final assertEquals reports the mismatch if time runs out.
     */
    private static void await(String what, Object expected, java.util.concurrent.Callable<Object> value) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!expected.equals(value.call()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(what, expected, value.call());
    }

    @Test
    public void newerSyncKeysPullMessagesThatAreStoredOnce() throws Exception {
        // One page holding the one message, with sync key …02. is_finish true means no further
        // page is needed.
        server.replies.put("chat.GetMessageList", "{\"status\":0,\"data\":{\"message_list\":{\"result\":[" + MESSAGE
                + "],\"pages\":{\"sync_key\":\"5f0000000000000000000002\",\"is_finish\":true}}}}");
        ImServiceHandler handler = new ImServiceHandler(RuntimeEnvironment.getApplication(), "100");
        handler.setOnHandlerListener(ImClient.InstanceHolder.instance.listener);
        handler.connect();

        // connecting pulls from the stored key, none yet
        assertEquals("", syncKeyOf(server.next("chat.GetMessageList")));
        await("stored sync key", "5f0000000000000000000002", new java.util.concurrent.Callable<Object>() {
            @Override
            public Object call() {
                // The sync key is stored per user, under ChatSyncKey followed by uid 100.
                return PreferenceUtils.get("ChatSyncKey100", "");
            }
        });
        // a push with a newer key pulls from the stored one; the same message comes again
        server.push("Notify", "{\"chat_sync_key\":\"5f0000000000000000000003\"}");
        // The pull triggered by the push carries the stored key …02, not the pushed key …03, so
        // the same message is returned again.
        assertEquals("5f0000000000000000000002", syncKeyOf(server.next("chat.GetMessageList")));
        // a push with an older key pulls nothing (the sender's profile may still be fetched)
        server.push("Notify", "{\"chat_sync_key\":\"5f0000000000000000000001\"}");
        // Gives the handler time to react to the older push before the recorded requests are
        // drained.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // Drains requests until 500 ms pass without one. Other methods, such as a profile fetch,
        // are allowed; another message pull is not.
        for (JSONObject r; (r = server.requests.poll(500, TimeUnit.MILLISECONDS)) != null; ) {
            assertNotEquals("chat.GetMessageList", r.getString("method"));
        }

        // The message was pulled twice but handed to the main process only once.
        assertEquals(1, received.size());
        assertEquals("200", received.get(0).getTargetId());
        ImClient client = ImClient.InstanceHolder.instance;
        client.userId = "100";
        DPMessage stored = ImMessageStore.forUid("100").getMessageByServerId("5f00000000000000000000f1");
        assertNotNull(stored);
        assertEquals("hi", ((TextMessage) stored.getMsgContent()).getContent());
        // A count of 1 confirms the twice-pulled message was stored only once.
        assertEquals(1, client.getUnreadCount());
    }
}
