/*
 * Robolectric tests for the game loader. setUp builds a one-entry zip and serves it from a local
 * HttpServer on a free port, so the loader downloads real bytes; each test opens the loader with a
 * url on that server and checks which game screen it starts, what extras it forwards and what it
 * leaves on disk. Creating the directory named by the MD5 of a url beforehand makes the loader
 * treat that game as already unpacked, so those tests skip the download. The link test goes
 * through UrlActivity instead and checks that only packages on ApiClient.baseUrl are forwarded.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.ralrelio.xiaodupi.utils.url.UrlActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cocos2dx.lib.utils.SoFileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.util.MD5;
import org.xutils.x;

import unnamed.ApiClient;
import unnamed.AppStartup;
import unnamed.AppStorage;
import unnamed.FakeApiServer;
import unnamed.R;

/**
 * A Cocos level game: its package is fetched and unpacked once (kept under the MD5 of its url),
 * then the portrait or, for orientation=landscape, the landscape game screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLoadingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * The handler reads this field on every request, so a test may replace it before opening the
     * loader, as the broken-package test does.
     */
    private byte[] served;

    @Before
    public void setUp() throws Exception {
        x.Ext.init(app);
        AppStartup.appContext = app;
        // The engine's library is installed already, so only the game itself is prepared.
        File so = new File(app.getCacheDir(), "libcocos2djs.so");
        new FileOutputStream(so).close();
        SoFileUtils.moveSoFileToInternalStorage(app, so.getPath(), "libcocos2djs");
        byte[] script = new byte[8192];
        // A fixed seed makes the package byte-for-byte the same on every run.
        new Random(1).nextBytes(script);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the zip through try-with-resources writes its central directory before
        // toByteArray; without that the served package would be incomplete.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("main.js"));
            zip.write(script);
        }
        served = bytes.toByteArray();
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The exact body length is sent, so the client reads a fixed-length response.
            exchange.sendResponseHeaders(200, served.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(served);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // stop(0) shuts the server down without waiting for open exchanges.
        server.stop(0);
    }

    private String url(String rest) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + rest;
    }

    private GameLoadingActivity open(String zipUrl) {
        Intent intent = new Intent(app, GameLoadingActivity.class).putExtra("ZipUrl", zipUrl)
                .putExtra("H5GameName", "jump").putExtra("FinishCondition", "score>10");
        return Robolectric.buildActivity(GameLoadingActivity.class, intent).setup().get();
    }

    @Test
    public void unpackedGameOpensInItsOrientation() {
        String landscape = url("/cached.zip?orientation=landscape");
        // The pre-made MD5 directory makes this url count as unpacked, so no download happens.
        new File(AppStorage.getStorageDir(app), MD5.md5(landscape)).mkdirs();
        open(landscape);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameLandscapeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jump", next.getStringExtra("H5GameName"));

        // Landscape with a capital L still opens GameActivity, so only the exact value landscape
        // picks the landscape screen.
        String portrait = url("/cached.zip?orientation=Landscape");
        new File(AppStorage.getStorageDir(app), MD5.md5(portrait)).mkdirs();
        open(portrait);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLinkOpensGamesFromTheAppsOwnHostOnly() {
        // a package on the app's API host opens; one on another machine does not
        String own = ApiClient.baseUrl + "game/jump.zip";
        // The zip value is url-encoded so its own colon and slashes stay inside one query
        // parameter.
        Robolectric.buildActivity(UrlActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("XiaoDuPi://CocosGame?zip=" + Uri.encode(own)))).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameLoadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(own, next.getStringExtra("ZipUrl"));

        Robolectric.buildActivity(UrlActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("XiaoDuPi://CocosGame?zip=" + Uri.encode(url("/jump.zip"))))).setup();
        // A package on the local test server is refused, so nothing is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void downloadsAndUnpacksTheGame() throws Exception {
        GameLoadingActivity activity = open(url("/jump.zip"));
        Intent[] next = new Intent[1];
        // The one-element array keeps the intent the lambda polled, because getNextStartedActivity
        // removes what it returns and a second call would miss it.
        FakeApiServer.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(GameActivity.class.getName(), next[0].getComponent().getClassName());
        // main.js inside LevelGameFilePath shows the zip was extracted, not just saved.
        assertTrue(new File(next[0].getStringExtra("LevelGameFilePath"), "main.js").exists());
        assertEquals("score>10", next[0].getStringExtra("FinishCondition"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void brokenPackageClosesWithAnErrorAndLeavesNothing() throws Exception {
        // Serving only the first half of the package makes it unreadable as a zip.
        served = Arrays.copyOf(served, served.length / 2);
        String zipUrl = url("/broken.zip");
        GameLoadingActivity activity = open(zipUrl);
        FakeApiServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.error_zip), ShadowToast.getTextOfLatestToast());
        // No directory under the url's MD5 remains, so a later open downloads again instead of
        // treating the broken package as unpacked.
        assertFalse(new File(AppStorage.getStorageDir(app), MD5.md5(zipUrl)).exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
