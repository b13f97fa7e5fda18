/*
 * ImApi calls are sent from the main process to a fake IM server, and each answer's path to a
 * listener is checked. An ImServiceHandler for uid "100" connects directly. Once TcpClient reports
 * status 2, the handler is wrapped in an IHandler proxy and set as the client's remoteHandler, so
 * later imApi calls go through it. Listeners add responses or "code message" strings to results.
 * awaitResults idles the main looper until the expected count arrives, and assertions then read
 * results by index.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralrelio.xiaodupi.controller.im.model.api.discussion.NewDiscussion;
import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;
import com.ralrelio.zztcp.TcpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DiscussionRepository;
import unnamed.FakeImServer;
import unnamed.ImApiHolder;
import unnamed.ImClient;
import unnamed.ImServiceHandler;

/**
 * ImApi calls (Venus) made in the main process run in the IM service through the IHandler binder
 * (its Proxy, so every argument and result is parcelled) and come back to the listeners on the
 * main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class IHandlerTest {
    /**
     * Results are kept in arrival order, and the test's assertions depend on it: index 0 is the
     * raw owner-info JSON, index 1 the adapted discussion, index 2 the failure.
     */
    private final List<Object> results = new CopyOnWriteArrayList<>();
    private FakeImServer server;

    @After
    public void tearDown() throws Exception {
        ImClient.InstanceHolder.instance.remoteHandler = null;
        server.close();
    }

    /**
     * The helper polls every 20 ms for up to 5 s, idling the main looper each time because the
     * listeners answer there. The exact-count assertion also fails if extra results arrive.
     */
    private void awaitResults(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, results.size());
    }

    @Test
    public void venusCallsRunInTheImServiceAndAnswerOnTheMainThread() throws Exception {
        server = new FakeImServer();
        server.useAsImHost();
        // Replies are keyed by command name. The discussion reply lists members 100 and 200, and
        // "d1" is the id checked later.
        server.replies.put("game.GetCardsOwnerInfo", "{\"status\":0,\"data\":{\"owner_info_array\":[]}}");
        server.replies.put("discussion.NewDiscussion", "{\"status\":0,\"data\":{\"conv_discussion\":"
                + "{\"id\":\"d1\",\"name\":\"g\",\"members\":[{\"uid\":100},{\"uid\":200}]}}}");
        ImServiceHandler service = new ImServiceHandler(RuntimeEnvironment.getApplication(), "100");
        service.connect();
        long end = System.currentTimeMillis() + 5000;
        while (TcpClient.getConnectStatus() != 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The proxy is set only after the wait above, so the first call goes to a service that has
        // already tried to connect.
        ImClient.InstanceHolder.instance.remoteHandler = new IHandler.Stub.Proxy(service);
        VenusCall.OnResponseListener<Object> collect = new VenusCall.OnResponseListener<Object>() {
            @Override
            public void onResponse(Object response) {
                results.add(response);
            }
        };

        // without adapter the data JSON comes back; with one, the adapter's result
        ImApiHolder.INSTANCE.imApi.getCardsOwnerInfo(new HashMap()).responseListener(collect).request();
        // The raw cast lets the Object-typed listener take the adapter's DPDiscussion result.
        ImApiHolder.INSTANCE.imApi.createDiscussion(new NewDiscussion.Req("g", Collections.singletonList("200"), "a"))
                .responseListener((VenusCall.OnResponseListener) collect).request();
        // Both requests are sent before waiting, and the assertions expect the owner-info answer
        // first.
        awaitResults(2);
        assertEquals("{\"owner_info_array\":[]}", results.get(0));
        assertEquals("d1", ((DPDiscussion) results.get(1)).getId());
        // server.next returns the recorded request for the command. The uid given as the string
        // "200" in Req goes out as the number 200 in member_uids.
        JSONObject request = new JSONObject(server.next("discussion.NewDiscussion").getString("payload"));
        assertEquals(200L, request.getJSONArray("member_uids").getLong(0));
        // the adapter stored the new discussion in the IM process
        assertTrue(DiscussionRepository.getInstance("100").getDiscussions(Collections.singleton("d1")).containsKey("d1"));

        // a refused call reaches the failed listener with the server's status and message
        server.replies.put("game.GetCardsOwnerInfo", "{\"status\":40001,\"message\":\"no\"}");
        // The reply is replaced before this third call, so the same command now answers with
        // status 40001.
        ImApiHolder.INSTANCE.imApi.getCardsOwnerInfo(new HashMap()).showErrorMessage(false)
                .failedListener(new VenusCall.onFailedListener() {
                    @Override
                    public void onFailed(int errorCode, String error) {
                        // Code and message are joined with one space, so status 40001 and message
                        // "no" give "40001 no".
                        results.add(errorCode + " " + error);
                    }
                }).request();
        awaitResults(3);
        assertEquals("40001 no", results.get(2));
    }
}
