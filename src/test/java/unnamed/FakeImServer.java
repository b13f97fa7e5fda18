/*
 * Plays the IM server on a daemon thread: it binds a loopback ServerSocket and accepts a single
 * client. It then reads four-byte length-prefixed JSON frames and answers each with a resp frame
 * carrying the same seq. Requests are queued for next() to take, and push and kickOff write frames
 * from the test thread. send is synchronized so those writes never interleave with a reply being
 * written. close() should end each test so the client's pending disconnect has run before the next
 * test connects.
 */
package unnamed;

import com.ralrelio.zztcp.TcpClient;

import org.json.JSONException;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Test side of the IM long connection on a local port: accepts one client, accepts its connect
 * frame, answers each request with the reply set for its method ({"status":0,"data":{}} when none)
 * and records the requests.
 */
public final class FakeImServer implements Runnable {
    public final ServerSocket server;
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    public final BlockingQueue<JSONObject> requests = new LinkedBlockingQueue<>();
    /**
     * Volatile because the server thread sets it after accept and the test thread reads it in push
     * and kickOff; it is null until a client connects, so those calls need a connected client.
     */
    private volatile DataOutputStream out;

    public FakeImServer() throws IOException {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this, "fake-im-server");
        // As a daemon, a thread still blocked in accept or read never keeps the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Points HostConfig's IM host at this server (this machine; an API server already set here keeps its port).
     */
    public void useAsImHost() {
        // An API host already set, with its port, is kept; otherwise the plain loopback address is
        // used.
        if (System.getProperty("xiaodupi.host") == null) {
            System.setProperty("xiaodupi.host", InetAddress.getLoopbackAddress().getHostAddress());
        }
        System.setProperty("xiaodupi.imPort", String.valueOf(server.getLocalPort()));
        HostConfig.applyEnvironment(3);
    }

    @Override
    public void run() {
        try (Socket socket = server.accept()) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                // Reads the length and then exactly that many bytes; readInt throws EOFException
                // once the client closes, which ends the loop.
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                JSONObject frame = new JSONObject(new String(body, "UTF-8"));
                // Frames other than req, such as the connect frame, get status 0, which accepts
                // the handshake; they are not recorded.
                String reply = "{\"status\":0}";
                if ("req".equals(frame.getString("kind"))) {
                    requests.add(frame);
                    reply = replies.containsKey(frame.getString("method"))
                            ? replies.get(frame.getString("method")) : "{\"status\":0,\"data\":{}}";
                }
                // The reply goes in as a JSON string in payload, matching how the client's connect
                // reply is sent.
                send(new JSONObject().put("kind", "resp").put("seq", frame.getInt("seq")).put("payload", reply));
            }
        } catch (IOException | JSONException e) {
            // client gone
        }
    }

    public void push(String method, String payload) throws IOException, JSONException {
        send(new JSONObject().put("kind", "push").put("seq", 0).put("method", method).put("payload", payload));
    }

    /** Tells the client it signed in elsewhere (reason 1), as the server does before closing. */
    public void kickOff() throws IOException, JSONException {
        send(new JSONObject().put("kind", "disconnect").put("seq", 0).put("payload", "1"));
    }

    private synchronized void send(JSONObject frame) throws IOException {
        byte[] body = frame.toString().getBytes("UTF-8");
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    /**
     * The next request of the given method, within 5 s (the main looper, where the client's replies
     * come, runs meanwhile).
     */
    public JSONObject next(String method) throws InterruptedException, JSONException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // Requests of other methods are taken off the queue and dropped, so a later next() for
            // them will not find them.
            JSONObject request = requests.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (request != null && method.equals(request.getString("method"))) {
                return request;
            }
        }
        // The AssertionError names the method, so a missing request fails the test clearly.
        throw new AssertionError("no " + method + " request");
    }

    /**
     * Disconnects the app's IM client and stops listening. The client disconnects on its timer, so
     * this waits for it: a disconnect left pending would end the next test's connection.
     */
    public void close() throws Exception {
        TcpClient.disconnectAsync(5, false);
        awaitClientTimer();
        // The accept loop has already ended if a client connected, so closing the socket here only
        // stops a server that never got one.
        server.close();
    }

    /** Waits until the app's IM client has run what its timer already holds (a disconnect, say). */
    public static void awaitClientTimer() {
        // Waits, idling the main looper, until an empty task submitted to TcpClient's private
        // static timer executor is done; the field is read by reflection, so renaming it breaks
        // this helper.
        FakeApiServer.waitFor(((ExecutorService) ReflectionHelpers.getStaticField(TcpClient.class, "timer")).submit(() -> { })::isDone);
    }
}
