package com.ralrelio.xiaodupi.stand;

import org.bson.types.ObjectId;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's IM server, which is not available here: a plain TCP server on this
 * machine (point the app at it with -Dxiaodupi.host=127.0.0.1 and -Dxiaodupi.imPort=port()) that
 * speaks TcpClient's frame, a 4-byte big-endian length and UTF-8 JSON {"kind","seq","method",
 * "payload"}, to any number of clients. It accepts each "connect" ({"status":0}) and answers each
 * "req" with {"status":0,"message":"","data":...}: the data a run hands it for the method
 * (setData), else from what it keeps: chat.AddMessage keeps the message under a new id, sent by
 * the API stand-in's signed-in user, answers {"id"} and pushes "Notify" with the new chat_sync_key
 * to every client; chat.GetMessageList gives back the kept messages after the chat_sync_key asked.
 * Any other method answers an empty data object. Every frame received is recorded (frames()).
 */
public final class ImServer {
    private final ServerSocket server;
    private final ApiServer api;
    private final Map<String, Object> data = new ConcurrentHashMap<>();
    private final List<JSONObject> frames = new CopyOnWriteArrayList<>();
    private final List<JSONObject> messages = new ArrayList<>();
    private final List<DataOutputStream> clients = new CopyOnWriteArrayList<>();

    public ImServer(ApiServer api) throws IOException {
        this.api = api;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::accept, "im-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    /** Answers method with this JSON as data from now on. */
    public void setData(String method, String json) throws JSONException {
        data.put(method, new JSONTokener(json).nextValue());
    }

    public List<JSONObject> frames() {
        return frames;
    }

    /** Pushes method and payload to every connected client. */
    private void push(String method, String payload) throws IOException, JSONException {
        for (DataOutputStream client : clients) {
            send(client, new JSONObject().put("kind", "push").put("seq", 0).put("method", method).put("payload", payload));
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "im-stand-in-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        DataOutputStream out = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = new DataOutputStream(s.getOutputStream());
            while (true) {
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                JSONObject frame = new JSONObject(new String(body, StandardCharsets.UTF_8));
                frames.add(frame);
                String kind = frame.optString("kind");
                String method = frame.optString("method");
                if ("connect".equals(kind)) {
                    clients.add(out);
                    send(out, reply(frame, new JSONObject().put("status", 0)));
                } else if ("req".equals(kind)) {
                    Object answer = answer(method, new JSONObject(frame.optString("payload", "{}")));
                    send(out, reply(frame, new JSONObject().put("status", 0).put("message", "").put("data", answer)));
                    if ("chat.AddMessage".equals(method) && !data.containsKey(method)) {
                        push("Notify", new JSONObject().put("chat_sync_key", ((JSONObject) answer).get("id")).toString());
                    }
                } else if ("disconnect".equals(kind)) {
                    break;
                }
            }
        } catch (IOException | JSONException e) {
            // the client is gone
        } finally {
            clients.remove(out);
        }
    }

    private synchronized Object answer(String method, JSONObject payload) throws JSONException {
        if (data.containsKey(method)) {
            return data.get(method);
        }
        if ("chat.AddMessage".equals(method)) {
            JSONObject message = payload.getJSONObject("message");
            String sender = api.signedIn();
            message.put("id", new ObjectId().toHexString()).put("msg_status", 0)
                    .put("sender_uid", sender == null ? 0 : Long.parseLong(sender));
            messages.add(message);
            return new JSONObject().put("id", message.get("id"));
        }
        if ("chat.GetMessageList".equals(method)) {
            String syncKey = payload.optString("chat_sync_key");
            JSONArray result = new JSONArray();
            for (JSONObject message : messages) {
                if (syncKey.isEmpty() || new ObjectId(message.getString("id")).compareTo(new ObjectId(syncKey)) > 0) {
                    result.put(message);
                    syncKey = message.getString("id");
                }
            }
            JSONObject pages = new JSONObject().put("sync_key", syncKey).put("is_finish", true);
            return new JSONObject().put("message_list", new JSONObject().put("result", result).put("pages", pages));
        }
        return new JSONObject();
    }

    private static JSONObject reply(JSONObject frame, JSONObject payload) throws JSONException {
        return new JSONObject().put("kind", "resp").put("seq", frame.getInt("seq")).put("payload", payload.toString());
    }

    private static void send(DataOutputStream out, JSONObject frame) throws IOException {
        byte[] body = frame.toString().getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }
    }
}
