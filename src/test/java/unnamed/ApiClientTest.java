/*
 * Before each test, starts FakeApiServer, which points the host config at it, and gives ApiClient
 * the Robolectric application. post() builds a fresh ApiClient whose callback stores the result in
 * fields and sets answered last. It then waits with FakeApiServer.waitFor, which idles the main
 * looper until the flag is set. The server's stored form shows what was sent, and data or error
 * shows how the reply envelope was unwrapped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ApiClient against a server on this machine (HostConfig's setting): the signed form it sends and
 * the status/data envelope it unwraps.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final FakeApiServer api = new FakeApiServer();
    private Object data;
    private BaseHttpClient.RequestError error;
    /**
     * Set by the callback, and post() waits on it; it stays true for the rest of the test once one
     * reply came.
     */
    private boolean answered;

    @Before
    public void setUp() throws Exception {
        api.start();
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.appContext = app;
        ApiClient.init(app);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private void post(String path, Map<String, Object> params) throws Exception {
        ApiClient client = new ApiClient();
        client.callback = (response, requestError) -> {
            data = response;
            error = requestError;
            answered = true;
        };
        client.post(path, params, JSONObject.class);
        FakeApiServer.waitFor(() -> answered);
    }

    @Test
    public void requestIsSignedWithTheSecretKey() throws Exception {
        api.reply("xdpLogin/newLogin", "{\"is_exist\":1}");
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("agree", true);
        post("xdpLogin/newLogin", params);
        Map<String, String> received = api.form("xdpLogin/newLogin");

        assertEquals("13800000000", received.get("phone"));
        // The boolean true arrives in the form as "1".
        assertEquals("1", received.get("agree"));
        assertEquals("android", received.get("system_type"));
        StringBuilder signed = new StringBuilder();
        // received is a TreeMap, so this joins the values in key order and skips token itself,
        // then appends the secret key; the MD5 of that text must equal the token field.
        for (Map.Entry<String, String> entry : received.entrySet()) {
            if (!entry.getKey().equals("token")) {
                signed.append(entry.getValue());
            }
        }
        signed.append(ApiClient.secretKey);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, md5) reads the digest as positive and %032x keeps leading zeros, so a
        // digest starting 0x0a gives "0a..." and not "a...".
        assertEquals(String.format("%032x", new BigInteger(1, md5)), received.get("token"));
        assertNull(error);
        assertEquals(1, ((JSONObject) data).getInt("is_exist"));
    }

    @Test
    public void nonZeroStatusIsAnError() throws Exception {
        api.fail("xdpLogin/login", 4, "{\"reason\":\"disabled\"}", "账号被封");
        post("xdpLogin/login", null);
        assertNotNull(error);
        assertEquals(4, error.code);
        // The error carries the status as code, the message text, and the data parsed as a JSON
        // object.
        assertEquals("账号被封", error.getMessage());
        assertEquals("disabled", ((JSONObject) error.data).getString("reason"));
    }

    @Test
    public void status201SetsTheServerTime() throws Exception {
        // The server clock is two hours ahead, in seconds; sent as data with status 201, it sets
        // the offset.
        long server = System.currentTimeMillis() / 1000 + 7200;
        api.fail("xdpLogin/newInit", 201, String.valueOf(server), "time");
        post("xdpLogin/newInit", null);
        assertEquals(201, error.code);
        long offset = (ServerTime.getServerTime() - System.currentTimeMillis()) / 1000;
        // The delta of 2 allows for seconds passing between the reads; the offset is reset after
        // so other tests see the device clock.
        assertEquals(7200, offset, 2);
        ServerTime.setServerTimeOffset(0);
    }
}
