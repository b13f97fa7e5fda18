/*
 * Runs a JDK HttpServer on a free loopback port and points the app's host config at it through a
 * system property. Each request body is parsed into a sorted form map, multipart fields first and
 * URL-encoded pairs otherwise. The form is stored as the latest for its path, appended to that
 * path's history, and answered with the envelope set by reply or fail. The waitFor helpers block
 * the test thread until a condition holds while idling Robolectric's main looper, so calls the app
 * posts there run during the wait.
 */
package unnamed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's API server for tests, on this machine (HostConfig's setting): each path answers with
 * the reply set for it (status 1 "not found" otherwise), and the forms posted to each path are
 * kept.
 */
public final class FakeApiServer {
    private HttpServer server;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Keeps only the latest form per path; allForms keeps every form in arrival order.
     */
    private final Map<String, Map<String, String>> forms = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> allForms = new ConcurrentHashMap<>();

    public void start() throws IOException {
        // Port 0 lets the OS choose; the chosen port is read back below for the host property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Drops the leading slash, so "/xdpLogin/login" is stored under "xdpLogin/login", the
            // key tests use.
            String path = exchange.getRequestURI().getPath().substring(1);
            // The "\\A" delimiter makes next() return the whole body; an empty body has no token,
            // hence the hasNext check.
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            // TreeMap keeps the keys sorted, which the signature check in ApiClientTest relies on.
            Map<String, String> form = new TreeMap<>();
            // a multipart form (a post with files) gives each field's name, a blank line, its value
            Matcher part = Pattern.compile("name=\"([^\"]*)\"[^\r]*\r\n(?:[^\r]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
            while (part.find()) {
                form.put(part.group(1), part.group(2));
            }
            // URL-encoded parsing runs only when no multipart field was found; splitting at the
            // first "=" keeps values that contain "=", and pairs without one are dropped.
            for (String pair : (form.isEmpty() ? body : "").split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            forms.put(path, form);
            // A CopyOnWriteArrayList lets forms() hand out this list while the server thread still
            // appends to it.
            allForms.computeIfAbsent(path, key -> new CopyOnWriteArrayList<>()).add(form);
            byte[] bytes = replies.getOrDefault(path, "{\"status\":1,\"data\":null,\"message\":\"not found\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // applyEnvironment(3) runs after the property holds this port, so the app sees this
        // server; stop() clears the property again.
        System.setProperty("xiaodupi.host", "127.0.0.1:" + server.getAddress().getPort());
        HostConfig.applyEnvironment(3);
    }

    /** Also forgets the user a test signed in. */
    public void stop() {
        server.stop(0);
        System.clearProperty("xiaodupi.host");
        // Clearing the user keeps a signed-in user from carrying into the next test.
        UserManager.INSTANCE.setUser(null, RuntimeEnvironment.getApplication());
    }

    /** Answers path with status 0 and this JSON as data. */
    public void reply(String path, String data) {
        replies.put(path, "{\"status\":0,\"data\":" + data + ",\"message\":\"\"}");
    }

    public void fail(String path, int status, String data, String message) {
        // message and data go into the JSON text as they are, so data must be valid JSON and
        // message must contain no quotes or backslashes.
        replies.put(path, "{\"status\":" + status + ",\"data\":" + data + ",\"message\":\"" + message + "\"}");
    }

    /** The form posted to path, once it has come (the main looper runs meanwhile). */
    public Map<String, String> form(String path) {
        waitFor(() -> forms.containsKey(path));
        return forms.get(path);
    }

    /** The forms posted to path in the order they came, once count of them have come. */
    public List<Map<String, String>> forms(String path, int count) {
        waitFor(() -> allForms.getOrDefault(path, Collections.emptyList()).size() >= count);
        return allForms.getOrDefault(path, Collections.emptyList());
    }

    public boolean received(String path) {
        // Does not wait: true only if a request to path has already arrived.
        return forms.containsKey(path);
    }

    /** Runs the main looper until the condition holds (at most 10 s); tells whether it holds. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 1000);
    }

    /** As above, for at most rounds of 10 ms: a short wait for what is not to happen. */
    public static boolean waitFor(BooleanSupplier condition, int rounds) {
        boolean holds;
        // The condition is checked before each idle, so one already true returns at once; with
        // rounds 0 it is checked exactly once.
        for (int i = 0; !(holds = condition.getAsBoolean()) && i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last idle runs anything posted in the final round; holds is the result of the last
        // check.
        ShadowLooper.idleMainLooper();
        return holds;
    }
}
