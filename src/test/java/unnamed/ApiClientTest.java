package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * ApiClient against a server on this machine (HostConfig's setting): the signed form it sends and
 * the status/data envelope it unwraps.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    private final Map<String, String> received = new TreeMap<>();
    private String reply;
    private Object data;
    private BaseHttpClient.RequestError error;
    private boolean answered;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                received.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("xiaodupi.host", "127.0.0.1:" + server.getAddress().getPort());
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.appContext = app;
        ApiClient.init(app);
        HostConfig.applyEnvironment(3);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("xiaodupi.host");
    }

    private void post(String path, Map<String, Object> params) throws Exception {
        ApiClient client = new ApiClient();
        client.callback = (response, requestError) -> {
            data = response;
            error = requestError;
            answered = true;
        };
        client.post2(path, params, JSONObject.class);
        for (int i = 0; i < 500 && !answered; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void requestIsSignedWithTheSecretKey() throws Exception {
        reply = "{\"status\":0,\"data\":{\"is_exist\":1},\"message\":\"\"}";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("agree", true);
        post("xdpLogin/newLogin", params);

        assertEquals("13800000000", received.get("phone"));
        assertEquals("1", received.get("agree"));
        assertEquals("android", received.get("system_type"));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : received.entrySet()) {
            if (!entry.getKey().equals("token")) {
                signed.append(entry.getValue());
            }
        }
        signed.append(ApiClient.secretKey);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), received.get("token"));
        assertNull(error);
        assertEquals(1, ((JSONObject) data).getInt("is_exist"));
    }

    @Test
    public void nonZeroStatusIsAnError() throws Exception {
        reply = "{\"status\":4,\"data\":{\"reason\":\"disabled\"},\"message\":\"账号被封\"}";
        post("xdpLogin/login", null);
        assertNotNull(error);
        assertEquals(4, error.code);
        assertEquals("账号被封", error.getMessage());
        assertEquals("disabled", ((JSONObject) error.data).getString("reason"));
    }

    @Test
    public void status201SetsTheServerTime() throws Exception {
        long server = System.currentTimeMillis() / 1000 + 7200;
        reply = "{\"status\":201,\"data\":" + server + ",\"message\":\"time\"}";
        post("xdpLogin/newInit", null);
        assertEquals(201, error.code);
        long offset = (ServerTime.getServerTime() - System.currentTimeMillis()) / 1000;
        assertEquals(7200, offset, 2);
    }
}
