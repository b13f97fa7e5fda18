/*
 * Presents AppInitializer through the AppLifecycle interface. It holds one instance made at
 * construction and forwards onCreate, getPriority and onTerminate to it as they are.
 */
package com.ralrelio.lifecycle.apt.proxy;

import android.app.Application;

import unnamed.AppInitializer;
import unnamed.AppLifecycle;

public class DuPi$$ComponentShareAppLike$$Proxy implements AppLifecycle {

    private AppInitializer mAppLike = new AppInitializer();

    @Override
    public void onCreate(Application app) {
        mAppLike.onCreate(app);
    }

    @Override
    public int getPriority() {
        return mAppLike.getPriority();
    }

    @Override
    public void onTerminate() {
        mAppLike.onTerminate();
    }
}
