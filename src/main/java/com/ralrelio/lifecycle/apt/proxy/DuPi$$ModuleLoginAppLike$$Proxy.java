/*
 * Adapts LoginAppLike to AppLifecycle. It creates one instance with the proxy and forwards
 * onCreate, getPriority and onTerminate to it unchanged.
 */
package com.ralrelio.lifecycle.apt.proxy;

import android.app.Application;

import unnamed.AppLifecycle;
import unnamed.LoginAppLike;

public class DuPi$$ModuleLoginAppLike$$Proxy implements AppLifecycle {

    private LoginAppLike mAppLike = new LoginAppLike();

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
