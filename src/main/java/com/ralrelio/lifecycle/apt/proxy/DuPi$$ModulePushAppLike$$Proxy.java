/*
 * Exposes PushInitializer as an AppLifecycle. It holds one instance made when the proxy is built
 * and passes onCreate, getPriority and onTerminate through to it.
 */
package com.ralrelio.lifecycle.apt.proxy;

import android.app.Application;

import unnamed.PushInitializer;
import unnamed.AppLifecycle;

public class DuPi$$ModulePushAppLike$$Proxy implements AppLifecycle {

    private PushInitializer mAppLike = new PushInitializer();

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
