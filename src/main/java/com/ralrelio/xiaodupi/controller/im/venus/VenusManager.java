/*
 * Single app-wide manager that turns annotated API interfaces into VenusCall factories through a
 * dynamic proxy and keeps track of pending calls. VenusCall.request adds a call and its finish
 * removes it. When an activity is destroyed, every call whose context is that activity is
 * cancelled and removed. All list access is synchronized, because adds come from the requesting
 * thread while removals run on the main thread.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Retrofit-like front of the IM API: create() turns an annotated interface (ImApi) into VenusCalls.
 * Registered as activity lifecycle callbacks, it drops the listeners of calls made for an activity
 * once that activity is destroyed, so late replies do not reach a finished screen.
 */
public final class VenusManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Holder idiom: the instance is created on the first getInstance() call, and class
     * initialization makes that thread-safe.
     */
    private static final class Holder {
        private static final VenusManager INSTANCE = new VenusManager();
    }

    public static VenusManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Calls requested with a context and not answered yet.
     */
    private final List<VenusCall<?>> pendingCalls = new ArrayList<>();

    private VenusManager() {
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        // Every interface method invocation builds a new VenusCall; nothing is cached per method.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
                // Object methods such as toString, equals and hashCode run on the handler itself
                // instead of building a call.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return VenusUtils.buildCall(method, args);
            }
        });
    }

    synchronized void addCall(VenusCall<?> call) {
        pendingCalls.add(call);
    }

    synchronized void removeCall(VenusCall<?> call) {
        pendingCalls.remove(call);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        Iterator<VenusCall<?>> iterator = pendingCalls.iterator();
        while (iterator.hasNext()) {
            VenusCall<?> call = iterator.next();
            if (call.context == activity) {
                call.cancel();
                iterator.remove();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
