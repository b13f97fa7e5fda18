/*
 * Tests how the DuPiKill loader reacts to a game that is already present. `setUp` initialises
 * xUtils, sets `AppStartup.appContext`, moves an empty `libcocos2djs` file into internal storage
 * with `SoFileUtils`, stores a loopback download URL as a pending update, creates the game
 * directory, and makes the active network a connected mobile one. With no version-update flag, the
 * loader and `DuPiKillManager.launch` both start `DuPiKillActivity` with the directory path. With
 * the flag set on mobile data, a warning dialog shows and nothing starts.
 */
package com.ralrelio.xiaodupi.controller.cocos2dxgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralrelio.xiaodupi.controller.cocos2dxgame.view.GameDownloadWarnDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.lib.utils.SoFileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.xutils.x;

import unnamed.AppStartup;
import unnamed.AppStorage;
import unnamed.DuPiKillManager;
import unnamed.PreferenceUtils;

/**
 * DuPiKill: a game that is downloaded and current opens at once (from the loader, or straight
 * from the school screen through DuPiKillManager); a pending update on mobile data asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class DuPiKillLoadingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the directory whose path, with a trailing slash, must reach `DuPiKillActivity`.
     * `setUp` creates it.
     */
    private final File gameDir = new File(AppStorage.getStorageDir(app), "duPiKill");

    @Before
    public void setUp() throws Exception {
        // The loader's progress animation repeats forever: frames come only when asked.
        ShadowChoreographer.setPaused(true);
        x.Ext.init(app);
        AppStartup.appContext = app;
        File so = new File(app.getCacheDir(), "libcocos2djs.so");
        // This creates an empty file under the library's name, which `SoFileUtils` then moves into
        // internal storage.
        new FileOutputStream(so).close();
        SoFileUtils.moveSoFileToInternalStorage(app, so.getPath(), "libcocos2djs");
        PreferenceUtils.put(app, "DuPiKillGameNewUpdate", "{\"url\":\"http://127.0.0.1:1/duPiKill.zip\"}");
        gameDir.mkdirs();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This registers a connected network of type `TYPE_MOBILE`, which is what makes the second
        // test ask before downloading.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void downloadedGameOpensAtOnce() {
        DuPiKillLoadingActivity loader = Robolectric.buildActivity(DuPiKillLoadingActivity.class).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DuPiKillActivity.class.getName(), next.getComponent().getClassName());
        // The path extra is the directory path plus a trailing "/".
        assertEquals(gameDir + "/", next.getStringExtra("DuPiKillGameFilePath"));
        assertTrue(loader.isFinishing());

        // Going straight through `DuPiKillManager` must give the same intent as the loader,
        // without building the loader.
        assertTrue(DuPiKillManager.getInstance().isReady(app));
        DuPiKillManager.getInstance().launch(app);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(DuPiKillActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(gameDir + "/", next.getStringExtra("DuPiKillGameFilePath"));
    }

    @Test
    public void pendingUpdateOnMobileDataAsksFirst() {
        // Setting this flag is the only change from the other test, and it alone makes `isReady`
        // false.
        PreferenceUtils.put(app, "DuPiKillGameVersionUpdate", true);
        assertFalse(DuPiKillManager.getInstance().isReady(app));
        Robolectric.buildActivity(DuPiKillLoadingActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameDownloadWarnDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Null means no activity was started while the dialog waits for the user.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
