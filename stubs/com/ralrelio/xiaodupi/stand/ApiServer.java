package com.ralrelio.xiaodupi.stand;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's HTTP API server, which is not available here: a plain server on this
 * machine (point the app at it with -Dxiaodupi.host=host()). Every path answers in the envelope
 * that ApiClient reads, {"status":0,"data":...,"message":""}: with the data a run hands it for the
 * path (setData), else with what it keeps, for one device: the accounts that a run hands it
 * (addUser), signed in by xdpLogin/login and out by xdpLogin/newLogout, changed by the profile
 * edits of the signed-in user and given back by xdp/userPersonalSuperPage. As the pay server, it
 * answers the order checks (xdpPayment/checkOrder, checkCrowdFundingOrder) unpaid, status 1: no
 * payment reaches it. Any other path answers an empty data object, or an empty last page when it
 * asks for a page (its form has a search_id). A path that starts with "//" is answered as the same
 * path with one slash, as a web server does. Every request is recorded (requests()).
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
    private static final Pattern CONTENT_LENGTH = Pattern.compile("(?i)\r\ncontent-length: *(\\d+)");

    /** Takes the connections in front of the JDK server, which refuses a path that starts with "//". */
    private final ServerSocket front;

    private final HttpServer server;
    private final Map<String, Object> data = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> usernames = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private volatile String signedIn;

    public ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        start(this::accept);
    }

    /** "host:port", the value of HostConfig's setting. */
    public String host() {
        return front.getInetAddress().getHostAddress() + ":" + front.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        try {
            front.close();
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

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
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
            String query = exchange.getRequestURI().getRawQuery();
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
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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

    private static void start(Runnable task) {
        Thread thread = new Thread(task, "api-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                Socket inner = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
                start(() -> forward(client, inner));
                start(() -> pipe(inner, client));
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** Passes on each request of the connection, its path's leading slashes merged into one. */
    private static void forward(Socket client, Socket inner) {
        try (Socket from = client; Socket to = inner) {
            InputStream in = new BufferedInputStream(from.getInputStream());
            OutputStream out = to.getOutputStream();
            for (String head; (head = readHead(in)) != null; ) {
                out.write(head.replaceFirst("^(\\S+ )/+", "$1/").getBytes(StandardCharsets.ISO_8859_1));
                Matcher length = CONTENT_LENGTH.matcher(head);
                copy(in, out, length.find() ? Long.parseLong(length.group(1)) : 0);
            }
        } catch (IOException e) {
            // the client or the server is gone
        }
    }

    /** Passes on the server's answers. */
    private static void pipe(Socket server, Socket client) {
        try (Socket from = server; Socket to = client) {
            copy(from.getInputStream(), to.getOutputStream(), Long.MAX_VALUE);
        } catch (IOException e) {
            // the client or the server is gone
        }
    }

    /** A request's line and headers, up to the blank line; null at the end of the connection. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            head.write(b);
            String text = b == '\n' ? new String(head.toByteArray(), StandardCharsets.ISO_8859_1) : "";
            if (text.endsWith("\r\n\r\n")) {
                return text;
            }
        }
        return null;
    }

    private static void copy(InputStream in, OutputStream out, long count) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; count > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, count))) > 0; count -= n) {
            out.write(buffer, 0, n);
        }
    }

    private static JSONObject envelope(int status, Object data, String message) throws JSONException {
        return new JSONObject().put("status", status).put("data", data).put("message", message);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
