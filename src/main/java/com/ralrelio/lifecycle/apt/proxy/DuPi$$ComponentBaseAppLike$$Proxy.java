/*
 * Adapts AppStartup to the AppLifecycle interface. It creates one instance when the proxy is built
 * and forwards onCreate, getPriority and onTerminate to it unchanged.
 */
package com.ralrelio.lifecycle.apt.proxy;

import android.app.Application;

import unnamed.AppStartup;
import unnamed.AppLifecycle;

public class DuPi$$ComponentBaseAppLike$$Proxy implements AppLifecycle {

    private AppStartup mAppLike = new AppStartup();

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
