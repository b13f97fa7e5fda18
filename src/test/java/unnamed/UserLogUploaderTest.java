/*
 * Runs UserLogUploader against a local MockWebServer: setUp points the host property at the
 * server, gives the log config one temp log file for every day, and sets a dispatcher that hands
 * queued answers to upload requests. Each test uploads a two-day ask and reads the upload body
 * through sent(). One test checks that both days' logs are sent and that a repeated upload id
 * sends nothing. The other answers busy first and expects the upload to be sent again after an
 * activity starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.ralrelio.dp_statistic.model.UploadUserLog;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Log upload asked for by newInit's "upload_user_log": the log files of each asked-for day go to
 * the upload path once per upload id; a failed upload is sent again when the app comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLogUploaderTest {
    /**
     * Status 0; also the answer to every request that is not an upload, and to uploads once the
     * queue is empty.
     */
    private static final String OK = "{\"status\":0,\"data\":{},\"message\":\"\"}";
    private final MockWebServer server = new MockWebServer();
    /** The answers to the uploads, in order; other requests of the app (a screen of an earlier test) get OK. */
    private final Deque<String> uploads = new ArrayDeque<>();
    /**
     * Two dates, so the uploaded body should hold the one log file twice.
     */
    private final UploadUserLog ask = JsonConverter.Holder.INSTANCE.fromJson(
            "{\"begin_date\":\"2020-1-1\",\"end_date\":\"2020-1-2\",\"upload_id\":\"u1\"}", UploadUserLog.class);

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // poll() runs only when an answer is queued, so it never gives null here.
                boolean upload = request.getPath().endsWith("/xdpLog/uploadUserLog") && !uploads.isEmpty();
                return new MockResponse().setBody(upload ? uploads.poll() : OK);
            }
        });
        server.start();
        // The port exists only after start(), so the property is set here, before the client setup
        // below.
        System.setProperty("xiaodupi.host", "127.0.0.1:" + server.getPort());
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.appContext = app;
        ApiClient.init(app);
        HostConfig.applyEnvironment(3);
        final File log = File.createTempFile("DP_20200101", ".xlog");
        try (FileWriter out = new FileWriter(log)) {
            out.write("[I] started");
        }
        LogConfig config = LogConfig.Holder.instance;
        config.appName = "xdp";
        config.uploadConfig = new LogUploadConfig();
        // Same file for any time, so each day asked for gives this file.
        config.logPathProvider = new LogPathProvider() {
            @Override
            public List<String> getLogPaths(long time) {
                return Collections.singletonList(log.getPath());
            }
        };
        config.logCallback = new LogCallback() {
            @Override
            public void save(String key, Object value) {
                PreferenceUtils.put(key, value);
            }

            @Override
            public <T> T load(String key, T defaultValue) {
                return PreferenceUtils.get(key, defaultValue);
            }
        };
        TaskDispatcher.setHandler(null);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty("xiaodupi.host");
    }

    /** The next upload request within the given seconds, or null. */
    private RecordedRequest upload(int seconds) throws Exception {
        RecordedRequest request;
        // Requests to other paths are skipped; each wait has its own timeout, so the total wait
        // can run past the given seconds.
        do {
            request = server.takeRequest(seconds, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().endsWith("/xdpLog/uploadUserLog"));
        return request;
    }

    /**
     * Waits up to 15 s for the upload, then runs the main looper fifty times 10 ms apart so the
     * app handles the reply before the test goes on.
     */
    private String sent() throws Exception {
        RecordedRequest request = upload(15);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(request.getPath().endsWith("/xdpLog/uploadUserLog"));
        return request.getBody().readUtf8();
    }

    @Test
    public void eachUploadIdIsSentOnce() throws Exception {
        uploads.add(OK);
        UserLogUploader.upload(ask);
        String body = sent();
        assertTrue(body.contains("u1"));
        // split gives one piece more than there are matches: 3 pieces minus 1 means the line was
        // sent twice, once per day.
        assertEquals(2, body.split("\\[I\\] started").length - 1);

        UserLogUploader.upload(ask);
        assertNull(upload(1));
    }

    @Test
    public void failedUploadIsSentAgainInForeground() throws Exception {
        // Busy (status 1) first; the OK is for the second send.
        uploads.add("{\"status\":1,\"data\":{},\"message\":\"busy\"}");
        uploads.add(OK);
        UserLogUploader.upload(ask);
        sent();

        // Only this activity start comes between the two uploads, so it is what brings the second
        // send.
        LogConfig.Holder.instance.new LifecycleCallbacks().onActivityStarted(new Activity());
        assertTrue(sent().contains("u1"));
    }
}
