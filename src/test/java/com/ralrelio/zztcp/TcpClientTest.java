/*
 * Drives TcpClient against a loopback ServerSocket that the test plays itself. It reads the
 * client's length-prefixed JSON frames with TcpClient.readFrame and writes replies with the same
 * four-byte length prefix. Listener calls arrive on the main looper, so every wait idles that
 * looper while polling the events queue, where each callback leaves a tagged line. TcpClient is
 * static and outlives each test, so setUp and tearDown both force a disconnect and wait. That
 * keeps one test's pending reconnect or timer work from ending the next test's connection.
 */
package com.ralrelio.zztcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The IM long connection against a server on a local socket: handshake, request/reply matched by
 * seq, pushes, kick-off, and the failure codes.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpClientTest {
    /**
     * Every listener appends a tagged line such as "status 2", "kick 1" or "resp 0 {...}", so
     * assertions compare whole events in arrival order; JUnit makes a new instance per test, so
     * lines never carry over between tests.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private final String loopback = InetAddress.getLoopbackAddress().getHostAddress();

    @Before
    public void setUp() throws Exception {
        // reconnects that earlier tests' IM clients left planned come due with reconnecting off, and end
        TcpClient.disconnectAsync(5, false);
        // The extra 200 ms covers scheduling slack, so the planned reconnect has already run
        // before listen() replaces the static listeners.
        Thread.sleep(TcpClient.reconnectDelayMs + 200);
    }

    @After
    public void tearDown() throws Exception {
        TcpClient.disconnectAsync(5, false);
        // awaitStatus fails the test if status 0 is not reached within 5 s, so a client still
        // connected is caught here and not in the next test.
        awaitStatus(0);
    }

    /**
     * The connect info returned here is the payload accept() asserts on in the connect frame, so
     * the two strings must stay equal.
     */
    private void listen(String host, int port, String backupHost, int backupPort) {
        TcpClient.initHostAndPort(host, port, backupHost, backupPort, new TcpClient.GetConnectInfoListener() {
            @Override
            public String getConnectInfo() {
                return "{\"token\":\"t\"}";
            }
        });
        TcpClient.setOnConnStatusChange(new TcpClient.ConnStatusChangeListener() {
            @Override
            public void onConnStatusChange(int connectStatus) {
                events.add("status " + connectStatus);
            }
        });
        TcpClient.setOnSendReq(new TcpClient.SendReqListener() {
            @Override
            public void onSendReq(String method, String payload) {
                events.add("push " + method + " " + payload);
            }
        });
        TcpClient.setOnServerDisconnect(new TcpClient.ServerDisconnectListener() {
            @Override
            public void onServerDisconnect(int reason) {
                events.add("kick " + reason);
            }
        });
    }

    /** The next listener call (the main looper, where they come, runs meanwhile), or null after 5 s. */
    private static <T> T next(BlockingQueue<T> calls) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s; each round idles the main looper first so
        // callbacks posted there run and fill the queue.
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Returns null when nothing came, and callers compare it to an expected string, so a
        // missing event fails as a mismatch.
        return calls.poll();
    }

    private void awaitStatus(int status) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Reads the static status directly instead of the events queue, so it consumes no events;
        // the assertEquals after the loop reports the status reached when time ran out.
        while (TcpClient.getConnectStatus() != status && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(status, TcpClient.getConnectStatus());
    }

    private static void send(Socket socket, JSONObject frame) throws IOException {
        byte[] body = frame.toString().getBytes("UTF-8");
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        // Uses the same framing the client reads: writeInt puts a big-endian four-byte byte count,
        // then the UTF-8 body, so non-ASCII payloads still frame correctly.
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    /**
     * Accepts the client and answers its connect frame with the given status.
     */
    private static Socket accept(ServerSocket server, int status) throws Exception {
        Socket socket = server.accept();
        // The client's first frame after connecting is its connect frame; reading it before
        // answering keeps the handshake order the client waits on.
        JSONObject connect = TcpClient.readFrame(socket.getInputStream());
        assertEquals("connect", connect.getString("kind"));
        assertEquals("{\"token\":\"t\"}", connect.getString("payload"));
        // The reply reuses the connect frame's seq so the client can match it; status 0 completes
        // the handshake, while the failure test shows a non-zero value leaves the client at status
        // 0.
        send(socket, TcpClient.frame("resp", connect.getInt("seq"), null, "{\"status\":" + status + "}"));
        return socket;
    }

    @Test
    public void requestsRepliesPushesAndKickOffTravelInFrames() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // the first host refuses, so the client falls back to the backup host
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int closedPort = closed.getLocalPort();
        // Opening and closing a socket yields a port that is now free with no listener, so the
        // connect there is refused and the client turns to the backup endpoint.
        closed.close();
        listen(loopback, closedPort, loopback, server.getLocalPort());
        TcpClient.makeSureConnected();
        Socket socket = accept(server, 0);
        // Two status changes arrive, 1 and then 2, after the handshake reply; later steps wait for
        // 2 before sending.
        assertEquals("status 1", next(events));
        assertEquals("status 2", next(events));

        TcpClient.send("chat.AddMessage", "{\"a\":1}", null, new TcpClient.SendRespListener() {
            @Override
            public void onSendResp(int errorCode, String resp) {
                events.add("resp " + errorCode + " " + resp);
            }
        });
        InputStream in = socket.getInputStream();
        JSONObject req = TcpClient.readFrame(in);
        assertEquals("req", req.getString("kind"));
        assertEquals("chat.AddMessage", req.getString("method"));
        assertEquals("{\"a\":1}", req.getString("payload"));
        // The resp echoes the req's seq, which routes it to this send's listener; the push carries
        // seq 0 and a method, and the disconnect payload "1" becomes the reason passed to the
        // server-disconnect listener.
        send(socket, TcpClient.frame("resp", req.getInt("seq"), null, "{\"status\":0,\"data\":{}}"));
        send(socket, TcpClient.frame("push", 0, "Notify", "{\"chat_sync_key\":\"k\"}"));
        send(socket, TcpClient.frame("disconnect", 0, null, "1"));
        socket.close();

        // Events come in the order the frames were written: reply, push, kick, then status 0 once
        // the socket is closed.
        assertEquals("resp 0 {\"status\":0,\"data\":{}}", next(events));
        assertEquals("push Notify {\"chat_sync_key\":\"k\"}", next(events));
        assertEquals("kick 1", next(events));
        assertEquals("status 0", next(events));
        // kicked off: no reconnect follows
        Thread.sleep(300);
        // Idling after the 300 ms wait runs anything posted meanwhile, so a reconnect's status
        // change would show up in the poll.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(events.poll());
        server.close();
    }

    @Test
    public void failuresReachTheSenderAsErrorCodes() throws Exception {
        // Codes from every send in this test collect here, and each step takes exactly one with
        // next() before moving on.
        final BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
        TcpClient.SendRespListener listener = new TcpClient.SendRespListener() {
            @Override
            public void onSendResp(int errorCode, String resp) {
                codes.add(errorCode);
            }
        };
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        listen(loopback, server.getLocalPort(), null, 0);
        // not connected
        TcpClient.send("chat.GetMessageList", "{}", null, listener);
        // Code 1 reaches the listener through the main looper, which next() idles while it waits.
        assertEquals(Integer.valueOf(1), next(codes));

        // a refused handshake leaves the client disconnected
        TcpClient.makeSureConnected();
        // 40001 is a non-zero status, so the handshake fails; the server side is closed at once.
        accept(server, 40001).close();
        awaitStatus(0);

        // the connection drops before the reply
        TcpClient.makeSureConnected();
        Socket socket = accept(server, 0);
        // Waiting for status 2 before sending keeps the request off the not-connected path that
        // gave code 1.
        awaitStatus(2);
        TcpClient.send("chat.GetMessageList", "{}", null, listener);
        // Reading the req frame proves the request left before the close, so code 3 comes from the
        // drop with the request in flight.
        TcpClient.readFrame(socket.getInputStream());
        socket.close();
        assertEquals(Integer.valueOf(3), next(codes));

        // no reply within the timeout
        TcpClient.respTimeoutMs = 200;
        try {
            // Waits for the drop above to bring status 0 first, so makeSureConnected starts a
            // fresh connection.
            awaitStatus(0);
            TcpClient.makeSureConnected();
            socket = accept(server, 0);
            awaitStatus(2);
            TcpClient.send("chat.GetMessageList", "{}", null, listener);
            // This server never answers the request, so only the timeout can give code 2; next()
            // waits up to 5 s, well past 200 ms.
            assertEquals(Integer.valueOf(2), next(codes));
        } finally {
            TcpClient.respTimeoutMs = 15000;
            socket.close();
            server.close();
        }
    }
}
