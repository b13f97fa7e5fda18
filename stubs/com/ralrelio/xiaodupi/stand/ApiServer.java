package com.ralrelio.xiaodupi.stand;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's HTTP API server, which is not available here: a plain HTTP/1.1 server on this
 * machine (point the app at it with -Dxiaodupi.host=host()). Every path answers in the envelope
 * that ApiClient reads, {"status":0,"data":...,"message":""}: with the data a run hands it for the
 * path (setData), else with what it keeps, for one device: the accounts that a run hands it
 * (addUser), signed in by xdpLogin/login and out by xdpLogin/newLogout, changed by the profile
 * edits of the signed-in user and given back by xdp/userPersonalSuperPage. As the pay server, it
 * answers the order checks (xdpPayment/checkOrder, checkCrowdFundingOrder) unpaid, status 1: no
 * payment reaches it. Any other path answers an empty data object, or an empty last page when it
 * asks for a page (its form has a search_id). A path that starts with "//" is answered as the same
 * path with one slash, as a web server does (the JDK's HttpServer refuses such a request, so the
 * stand-in reads its requests itself: one on each connection, by its Content-Length). Every request is
 * recorded (requests()).
 */
public final class ApiServer {

    /** One request as received: its path and its form (file parts give their file name). */
    public static final class Request {
        public final String path;
        public final Map<String, String> form;

        Request(String path, Map<String, String> form) {
            this.path = path;
            this.form = form;
        }

        @Override
        public String toString() {
            return path + " " + form;
        }
    }

    /** The params ApiClient adds to every request; they are not kept in a user. */
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList("system_type", "channel_type", "version",
            "device_name", "app_version", "device_id", "timestamp", "token", "is_share", "is_first_login"));
    /** The profile edits: their form keys are the user's own keys. */
    private static final Set<String> PROFILE_EDITS = new HashSet<>(Arrays.asList("xdpLogin/updateNickname",
            "xdpLogin/updateUserSign", "xdpLogin/updateUserBirthday", "xdpLogin/setXdpGender", "xdpLogin/InitXdpGender"));
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final ServerSocket server;
    private final Map<String, Object> data = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> usernames = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private volatile String signedIn;

    public ApiServer() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::accept, "api-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** "host:port", the value of HostConfig's setting. */
    public String host() {
        return server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // closed
        }
    }

    /** Answers path with this JSON as data from now on. */
    public void setData(String path, String json) throws JSONException {
        data.put(path, new JSONTokener(json).nextValue());
    }

    /** Keeps an account (a "uid" and the user's keys) that signs in with username and password. */
    public synchronized void addUser(JSONObject user, String username, String password) {
        users.put(user.optString("uid"), user);
        usernames.put(username, user.optString("uid"));
        passwords.put(user.optString("uid"), password);
    }

    /** The uid of the signed-in user, or null. */
    public String signedIn() {
        return signedIn;
    }

    public List<Request> requests() {
        return requests;
    }

    private void accept() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                handle(socket);
            } catch (IOException e) {
                // closed, or the client is gone
            }
        }
    }

    /** Reads the request line, the headers and a body of Content-Length bytes, and answers it. */
    private void handle(Socket socket) throws IOException {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        // "//a/b" is read as /a/b
        URI uri = URI.create(readLine(in).split(" ")[1].replaceFirst("^/+", "/"));
        Map<String, String> headers = new HashMap<>();
        for (String line; !(line = readLine(in)).isEmpty(); ) {
            headers.put(line.substring(0, line.indexOf(':')).toLowerCase(Locale.ROOT), line.substring(line.indexOf(':') + 1).trim());
        }
        byte[] raw = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
        new DataInputStream(in).readFully(raw);
        String path = uri.getPath().substring(1);
        Map<String, String> form = new LinkedHashMap<>();
        String type = headers.get("content-type");
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        if (type != null && type.startsWith("multipart/")) {
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(part);
                if (split > 0 && name.find() && name.start() < split) {
                    Matcher file = FILE_NAME.matcher(part.substring(0, split));
                    String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                    form.put(name.group(1), file.find() ? file.group(1)
                            : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else {
            String query = uri.getRawQuery();
            for (String pair : ((query == null ? "" : query + "&") + body).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        }
        requests.add(new Request(path, form));
        String reply;
        try {
            reply = answer(path, form).toString();
        } catch (JSONException e) {
            reply = "{\"status\":1,\"data\":{},\"message\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    private synchronized JSONObject answer(String path, Map<String, String> form) throws JSONException {
        if (data.containsKey(path)) {
            return envelope(0, data.get(path), "");
        }
        JSONObject user = signedIn == null ? null : users.get(signedIn);
        switch (path) {
            case "xdpLogin/login":
                String uid = usernames.get(form.get("username"));
                if (uid == null || !String.valueOf(passwords.get(uid)).equals(form.get("password"))) {
                    return envelope(1, new JSONObject(), "账号或密码错误");
                }
                signedIn = uid;
                return envelope(0, users.get(uid), "");
            case "xdpLogin/newLogout":
                signedIn = null;
                return envelope(0, new JSONObject(), "");
            case "xdp/userPersonalSuperPage":
                JSONObject page = users.get(form.get("uid"));
                return envelope(0, page == null ? new JSONObject() : page, "");
            case "xdpPayment/checkOrder":
            case "xdpPayment/checkCrowdFundingOrder":
                return envelope(1, new JSONObject(), "订单未支付");
            default:
                if (PROFILE_EDITS.contains(path) && user != null) {
                    for (Map.Entry<String, String> field : form.entrySet()) {
                        if (!COMMON.contains(field.getKey())) {
                            user.put(field.getKey(), field.getValue());
                        }
                    }
                }
                if (form.containsKey("search_id")) {
                    JSONObject pages = new JSONObject().put("search_id", form.get("search_id")).put("is_finish", 1);
                    return envelope(0, new JSONObject().put("result", new JSONArray()).put("pages", pages), "");
                }
                return envelope(0, new JSONObject(), "");
        }
    }

    private static JSONObject envelope(int status, Object data, String message) throws JSONException {
        return new JSONObject().put("status", status).put("data", data).put("message", message);
    }

    /** One line of the request's head, without its CRLF. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                throw new IOException("connection closed");
            }
            line.write(b);
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1).trim();
    }
}
