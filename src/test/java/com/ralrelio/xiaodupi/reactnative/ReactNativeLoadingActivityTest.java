/*
 * Runs ReactNativeLoadingActivity against a local JDK HttpServer that always answers with the
 * current contents of served. setUp initialises xUtils with the application, zips a one-entry
 * bundle and starts the server. The happy path waits for the loader to fetch and unpack the zip,
 * then builds ReactNativeActivity from the intent it started and presses Back. The failure path
 * serves HTML instead and expects a toast, a finished activity, no extract folder and no started
 * activity.
 */
package com.ralrelio.xiaodupi.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import unnamed.FakeApiServer;
import unnamed.R;

/**
 * An XdpRN page: its zipped bundle is fetched and unpacked once, then the React Native screen
 * opens on the unpacked folder; Back leaves it. A download that is no zip closes the page with an
 * error and keeps nothing, so the next visit downloads again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactNativeLoadingActivityTest {
    private HttpServer server;
    /**
     * The handler reads this field on every request, so a test can swap it before building the
     * activity, as the no-zip test does.
     */
    private byte[] served;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        x.Ext.init(app);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the ZipOutputStream, which writes the zip's central directory;
        // without that the bytes would not form a complete archive.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.android.bundle"));
            zip.write("AppRegistry.registerComponent('SimpleApp')".getBytes("UTF-8"));
        }
        served = bytes.toByteArray();
        // Port 0 lets the system choose a free port; tests read it back with
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length equals served.length, matching exactly the body written next.
            exchange.sendResponseHeaders(200, served.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(served);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, so each test starts on a fresh port.
        server.stop(0);
    }

    @Test
    public void downloadsUnpacksAndOpensThePage() throws Exception {
        Bundle props = new Bundle();
        // This props bundle is expected back unchanged under reactNativeBundle in the intent the
        // loader starts.
        props.putString("path", "/shop");
        Intent intent = new Intent(app, ReactNativeLoadingActivity.class)
                .putExtra("ZipUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/index.android.zip")
                .putExtra("reactNativeBundle", props);
        Robolectric.buildActivity(ReactNativeLoadingActivity.class, intent).setup();
        Intent[] next = new Intent[1];
        // The download and unpack finish asynchronously, so this loop polls up to 500 times. Each
        // pass idles the main looper and sleeps 10 ms, about 5 s in all. The assignment inside the
        // condition keeps the first started intent; if none arrives, next[0] stays null and the
        // next line throws.
        for (int i = 0; i < 500 && (next[0] = shadowOf(app).getNextStartedActivity()) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertEquals(ReactNativeActivity.class.getName(), next[0].getComponent().getClassName());
        String path = next[0].getStringExtra("reactNativeLocalPath");
        // The path and file name are joined directly, so reactNativeLocalPath must end with a
        // separator.
        assertTrue(new File(path + "index.android.bundle").exists());
        assertEquals("/shop", next[0].getBundleExtra("reactNativeBundle").getString("path"));

        ReactNativeActivity page = Robolectric.buildActivity(ReactNativeActivity.class, next[0]).setup().get();
        // Declares the page not to be the task root, the case in which Back is expected to finish
        // it.
        shadowOf(page).setIsTaskRoot(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aDownloadThatIsNoZipClosesWithAnErrorAndLeavesNothing() throws Exception {
        // Served with status 200, so only the body, not the HTTP status, shows the download is not
        // a zip.
        served = "<html>Sign in to this Wi-Fi</html>".getBytes("UTF-8");
        Intent intent = new Intent(app, ReactNativeLoadingActivity.class)
                .putExtra("ZipUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/index.android.zip");
        ReactNativeLoadingActivity activity = Robolectric.buildActivity(ReactNativeLoadingActivity.class, intent).setup().get();
        FakeApiServer.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.error_zip), ShadowToast.getTextOfLatestToast());
        // The unpack folder must be gone, so a later visit has nothing partial to reuse and
        // downloads again.
        assertFalse(activity.extractDir.exists());
        // Only a toast and finishing are expected; no ReactNativeActivity was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
