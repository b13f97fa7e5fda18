/*
 * Exposes LibraryAppLike as an AppLifecycle. It creates one instance with the proxy and passes
 * onCreate, getPriority and onTerminate straight through to it.
 */
package com.ralrelio.lifecycle.apt.proxy;

import android.app.Application;

import unnamed.LibraryAppLike;
import unnamed.AppLifecycle;

public class DuPi$$ComponentLibraryAppLike$$Proxy implements AppLifecycle {

    private LibraryAppLike mAppLike = new LibraryAppLike();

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
