/*
 * makeSureConnected stamps a new generation and starts a connect thread running open, which sends
 * the connect frame and starts a reader thread; the connect reply, or its timeout, lets
 * onConnectResp raise the status to connected or drop the connection. Requests go out through send
 * under the class lock, and their listeners wait in pending, keyed by seq, until the reader, the
 * timer or close takes them. Every connect attempt and reader carries its generation, and close
 * bumps the counter, so work of an older connection finds a mismatch and changes nothing. The
 * single timer thread runs reply timeouts, planned reconnects and disconnectAsync.
 */
package com.ralrelio.zztcp;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The IM long connection: one TCP socket to the IM server at the host and port of initHostAndPort,
 * or at the backup pair when the first cannot be reached.
 * <p>
 * Frame: a 4-byte big-endian length, then that many bytes of UTF-8 JSON
 * {"kind": ..., "seq": n, "method": ..., "payload": ...}. Kinds:
 * <ul>
 * <li>"connect", client to server, the first frame; payload is the connect info
 * (GetConnectInfoListener). The server answers with a "resp" of the same seq whose payload is
 * {"status": 0} when it accepts the connection; any other status closes it.</li>
 * <li>"req", client to server: method and payload of a request. The server answers with a "resp" of
 * the same seq; its payload, the reply JSON ({"status", "message", "data"}), goes to the
 * SendRespListener with error code 0.</li>
 * <li>"push", server to client: method ("Notify", "Game.*", "Xdp.*") and payload, handed to the
 * SendReqListener.</li>
 * <li>"disconnect", either way: payload is the reason code. From the server, 1 means signed in
 * elsewhere (no reconnect follows); the server then closes. From the client (disconnectAsync), the
 * client then closes.</li>
 * </ul>
 * Connection status: 0 disconnected, 1 connecting, 2 connected. Error codes of SendRespListener:
 * 0 reply received, 1 not connected, 2 no reply within the timeout, 3 connection lost before the
 * reply. While reconnecting is on (makeSureConnected), a lost or failed connection is tried again
 * after a pause, except while the net type is 3 (no network). Listeners are never called while the
 * client holds its lock: replies, pushes, kick-offs, status changes and failed requests come on the
 * main thread, in order.
 */
public final class TcpClient {

    public interface GetConnectInfoListener {
        String getConnectInfo();
    }

    public interface ServerDisconnectListener {
        void onServerDisconnect(int reason);
    }

    public interface SendReqListener {
        void onSendReq(String method, String payload);
    }

    public interface ConnStatusChangeListener {
        void onConnStatusChange(int connectStatus);
    }

    public interface SendRespListener {
        void onSendResp(int errorCode, String resp);
    }

    static final int CONNECT_TIMEOUT_MS = 10000;
    /**
     * Not final, and read at each use, so a change affects only later requests and reconnect
     * plans.
     */
    static long respTimeoutMs = 15000;
    static long reconnectDelayMs = 5000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static String host;
    private static int port;
    private static String backupHost;
    private static int backupPort;
    private static GetConnectInfoListener connectInfoListener;
    private static ServerDisconnectListener serverDisconnectListener;
    private static SendReqListener sendReqListener;
    private static ConnStatusChangeListener connStatusChangeListener;

    /**
     * Volatile because getConnectStatus, the reader thread and setNetType read or set these
     * without the lock.
     */
    private static volatile int connectStatus;
    private static volatile int netType;
    private static volatile boolean reconnect;
    /**
     * Socket and stream of the live connection, null while there is none; touched only under the
     * class lock.
     */
    private static Socket socket;
    private static DataOutputStream out;
    /**
     * Counts connections, so that a reader of a closed socket does not touch its successor.
     */
    private static int generation;

    /**
     * One counter for request and connect seqs, so a connect entry never shares a pending key with
     * a request.
     */
    private static final AtomicInteger seq = new AtomicInteger();
    /**
     * Concurrent because the reader thread and the timer remove entries without holding the lock.
     * A reply arriving after its timeout finds no entry and is dropped.
     */
    private static final Map<Integer, SendRespListener> pending = new ConcurrentHashMap<>();
    /**
     * One daemon thread, so timeouts, reconnect plans and disconnectAsync run one at a time and
     * never keep the process alive.
     */
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "zztcp-timer");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * The app's listeners run on the main thread, where its callbacks show toasts and touch views.
     */
    private static final Executor callbacks = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Posts to the main looper, which runs posts in the order they were made.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private TcpClient() {
    }

    public static synchronized void initHostAndPort(String host, int port, String backupHost, int backupPort,
                                                    GetConnectInfoListener listener) {
        TcpClient.host = host;
        TcpClient.port = port;
        TcpClient.backupHost = backupHost;
        TcpClient.backupPort = backupPort;
        connectInfoListener = listener;
    }

    public static void setOnServerDisconnect(ServerDisconnectListener listener) {
        serverDisconnectListener = listener;
    }

    public static void setOnSendReq(SendReqListener listener) {
        sendReqListener = listener;
    }

    public static void setOnConnStatusChange(ConnStatusChangeListener listener) {
        connStatusChangeListener = listener;
    }

    /**
     * 1 wifi, 2 mobile, 3 no network, 0 unknown.
     */
    public static void setNetType(int type) {
        netType = type;
    }

    public static int getConnectStatus() {
        return connectStatus;
    }

    /**
     * Connects unless connected or connecting, and keeps reconnecting from now on.
     */
    public static synchronized void makeSureConnected() {
        // Set even when already connected, so a later loss is followed by a reconnect.
        reconnect = true;
        if (connectStatus == 0) {
            setStatus(1);
            // The new generation tags this attempt; if the connection is closed before open takes
            // the lock, open discards its socket.
            final int connection = ++generation;
            // A separate thread, because connecting blocks for up to CONNECT_TIMEOUT_MS per
            // address.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    open(connection);
                }
            }, "zztcp-connect").start();
        }
    }

    /**
     * Tells the server the reason, closes the connection and, with reconnect, connects again;
     * without, stays disconnected until makeSureConnected.
     */
    public static void disconnectAsync(final int reason, final boolean reconnect) {
        // Runs on the timer thread so the caller does not block on the lock or the socket write.
        timer.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (TcpClient.class) {
                    // Set before close, so a reconnect planned by an earlier loss sees the new
                    // choice when it fires.
                    TcpClient.reconnect = reconnect;
                    if (out != null) {
                        try {
                            writeFrame("disconnect", 0, null, String.valueOf(reason));
                        } catch (IOException ignored) {
                            // closing anyway
                        }
                    }
                    // Closing the current generation turns the old reader's eventual failure into
                    // a no-op in lost.
                    close(generation);
                    if (reconnect) {
                        makeSureConnected();
                    }
                }
            }
        });
    }

    /**
     * Sends a request; the listener gets the reply (error code 0) or an error code, on the main
     * thread, or at once when not connected. ext is carried as the frame's "ext" when set.
     */
    public static void send(String method, String payload, String ext, SendRespListener listener) {
        int id = seq.incrementAndGet();
        boolean connected;
        synchronized (TcpClient.class) {
            connected = connectStatus == 2;
            if (connected) {
                // Registered before the write, so a reply read back quickly already finds its
                // listener.
                pending.put(id, onMain(listener));
                try {
                    JSONObject frame = frame("req", id, method, payload);
                    if (ext != null) {
                        frame.put("ext", ext);
                    }
                    write(frame);
                } catch (IOException | JSONException e) {
                    // A failed write drops the connection; close fails this request with 3 along
                    // with the rest, so no expiry is scheduled.
                    close(generation);
                    return;
                }
            }
        }
        if (!connected) {
            // Called directly on the caller's thread, not the main thread.
            listener.onSendResp(1, null);
            return;
        }
        // Scheduled after the lock is released; a reply or close that took the entry first leaves
        // it nothing to do.
        expire(id, respTimeoutMs);
    }

    /**
     * The listener of a request, called on the main thread.
     */
    private static SendRespListener onMain(final SendRespListener listener) {
        // Every path that completes a request, reader, timer or close, reaches the app on the main
        // thread through this wrapper.
        return new SendRespListener() {
            @Override
            public void onSendResp(final int errorCode, final String resp) {
                callbacks.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSendResp(errorCode, resp);
                    }
                });
            }
        };
    }

    private static void expire(final int id, long delayMs) {
        timer.schedule(new Runnable() {
            @Override
            public void run() {
                SendRespListener listener = pending.remove(id);
                if (listener != null) {
                    listener.onSendResp(2, null);
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    private static void open(int connection) {
        Socket s = null;
        String[] hosts = {host, backupHost};
        int[] ports = {port, backupPort};
        // Tries the main address, then the backup only if the main failed; a null or empty host is
        // skipped, and two failures leave s null.
        for (int i = 0; i < 2 && s == null; i++) {
            if (hosts[i] == null || hosts[i].length() == 0) {
                continue;
            }
            Socket candidate = new Socket();
            try {
                candidate.connect(new InetSocketAddress(hosts[i], ports[i]), CONNECT_TIMEOUT_MS);
                s = candidate;
            } catch (IOException e) {
                ZLog.logI("ZZTCP", "connect " + hosts[i] + ":" + ports[i] + " failed: " + e.getMessage());
                closeQuietly(candidate);
            }
        }
        final int connectSeq = seq.incrementAndGet();
        synchronized (TcpClient.class) {
            // The generation moved on while connecting, by disconnectAsync or a close, so this
            // socket is discarded and no state changes.
            if (connection != generation) {
                closeQuietly(s);
                return;
            }
            if (s == null) {
                // With no socket, lost drops the status from 1 to 0 and plans a retry when
                // reconnecting is on.
                lost(connection);
                return;
            }
            try {
                socket = s;
                out = new DataOutputStream(s.getOutputStream());
                // Not wrapped by onMain: the connect reply is handled on whichever thread
                // completes it, and onConnectResp takes the lock itself.
                pending.put(connectSeq, new SendRespListener() {
                    @Override
                    public void onSendResp(int errorCode, String resp) {
                        onConnectResp(connectSeq, errorCode, resp);
                    }
                });
                write(frame("connect", connectSeq, null, connectInfoListener == null ? "" : connectInfoListener.getConnectInfo()));
            } catch (IOException | JSONException e) {
                lost(connection);
                return;
            }
        }
        // Without a reply in time the timer reports 2, and onConnectResp drops the connection.
        expire(connectSeq, respTimeoutMs);
        final Socket connected = s;
        final int readerConnection = connection;
        // The reader starts only after the connect frame is written and the lock released.
        new Thread(new Runnable() {
            @Override
            public void run() {
                read(connected, readerConnection);
            }
        }, "zztcp-reader").start();
    }

    private static void onConnectResp(int connectSeq, int errorCode, String resp) {
        // Stays -1 unless a reply arrived and parses, so a timeout (2) or a non-JSON reply counts
        // as a refusal.
        int status = -1;
        if (errorCode == 0) {
            try {
                status = new JSONObject(resp).optInt("status", -1);
            } catch (JSONException ignored) {
                // not a reply: refused below
            }
        }
        synchronized (TcpClient.class) {
            // Promotes only a connection still connecting. When close already failed this entry
            // with 3, the status is 0 and lost below returns at once.
            if (status == 0 && connectStatus == 1 && socket != null) {
                setStatus(2);
            } else {
                ZLog.logI("ZZTCP", "connect refused, error " + errorCode + ", reply " + resp);
                lost(generation);
            }
        }
    }

    private static void read(Socket s, int connection) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                final JSONObject frame = readFrame(in);
                String kind = frame.optString("kind");
                final String payload = frame.optString("payload");
                if ("resp".equals(kind)) {
                    // A resp completes its listener on this thread; request listeners then hop to
                    // the main thread, while the connect listener runs here.
                    SendRespListener listener = pending.remove(frame.optInt("seq"));
                    if (listener != null) {
                        listener.onSendResp(0, payload);
                    }
                } else if ("push".equals(kind)) {
                    // sendReqListener is read when the post runs, so a listener set in the
                    // meantime gets the push.
                    callbacks.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (sendReqListener != null) {
                                sendReqListener.onSendReq(frame.optString("method"), payload);
                            }
                        }
                    });
                } else if ("disconnect".equals(kind)) {
                    // A non-numeric reason throws NumberFormatException, which ends the loop as a
                    // lost connection.
                    final int reason = Integer.parseInt(payload);
                    if (reason == 1) {
                        // Cleared before the server's close arrives, so the lost call that follows
                        // plans no reconnect.
                        reconnect = false;
                    }
                    callbacks.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (serverDisconnectListener != null) {
                                serverDisconnectListener.onServerDisconnect(reason);
                            }
                        }
                    });
                }
            }
        } catch (IOException | JSONException | NumberFormatException e) {
            // End of stream, a bad frame or a read error all end here; after a close of this
            // generation, lost finds a stale generation and does nothing.
            synchronized (TcpClient.class) {
                lost(connection);
            }
        }
    }

    /**
     * Reads one frame; EOFException at the end of the stream.
     */
    static JSONObject readFrame(InputStream stream) throws IOException, JSONException {
        // DataInputStream does not buffer, so wrapping the same stream for each frame loses no
        // bytes.
        DataInputStream in = new DataInputStream(stream);
        // readInt takes the 4-byte big-endian length; readFully then waits for the whole body.
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return new JSONObject(new String(body, UTF8));
    }

    static JSONObject frame(String kind, int seq, String method, String payload) throws JSONException {
        JSONObject frame = new JSONObject();
        frame.put("kind", kind);
        frame.put("seq", seq);
        // Frames without a method, such as connect and disconnect, carry no method key.
        if (method != null) {
            frame.put("method", method);
        }
        frame.put("payload", payload);
        return frame;
    }

    private static void writeFrame(String kind, int seq, String method, String payload) throws IOException {
        try {
            write(frame(kind, seq, method, payload));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Callers hold the class lock with out set; flushing each frame sends it at once.
     */
    private static void write(JSONObject frame) throws IOException {
        byte[] body = frame.toString().getBytes(UTF8);
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }

    /**
     * The connection is gone: pending requests fail with 3, the status falls to 0, and a
     * reconnect is planned when reconnecting is on.
     */
    private static void lost(int connection) {
        // A stale generation, or a connection already at status 0, means the loss was handled, so
        // repeated reports plan one retry at most.
        if (connection != generation || connectStatus == 0) {
            return;
        }
        close(connection);
        // No retry is planned while the net type is 3; the plan re-checks reconnect when it fires,
        // so disconnectAsync with false in between cancels it.
        if (reconnect && netType != 3) {
            timer.schedule(new Runnable() {
                @Override
                public void run() {
                    if (reconnect) {
                        makeSureConnected();
                    }
                }
            }, reconnectDelayMs, TimeUnit.MILLISECONDS);
        }
    }

    private static void close(int connection) {
        if (connection != generation) {
            return;
        }
        // Bumped first, so the reader and any connect thread of this connection see a mismatch
        // from now on.
        generation++;
        closeQuietly(socket);
        socket = null;
        out = null;
        if (connectStatus != 0) {
            setStatus(0);
        }
        // Snapshot then clear, so the listeners pending at close get error 3 on the main thread.
        final List<SendRespListener> failed = new ArrayList<>(pending.values());
        pending.clear();
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (SendRespListener listener : failed) {
                    listener.onSendResp(3, null);
                }
            }
        });
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static void setStatus(final int status) {
        connectStatus = status;
        // Captured now and posted, so status changes reach the app on the main thread in the order
        // they were set.
        final ConnStatusChangeListener listener = connStatusChangeListener;
        if (listener != null) {
            callbacks.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onConnStatusChange(status);
                }
            });
        }
    }
}
