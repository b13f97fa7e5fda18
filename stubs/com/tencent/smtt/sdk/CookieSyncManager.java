// Stand-in for the Tencent X5 WebView SDK, whose browser core is native code that is not here: runs on the system WebView; syncs the WebView's cookies to storage (the system CookieManager does it itself).
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
    private static CookieSyncManager instance;

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        }
        return instance;
    }

    /**
     * Empty here, unlike the SDK, which starts periodic syncing; the system CookieManager saves
     * cookies itself.
     */
    public void startSync() {
    }

    public void sync() {
        CookieManager.flush();
    }

    public void stopSync() {
    }
}
