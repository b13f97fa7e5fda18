/*
 * A Robolectric TestEnvironmentLifecyclePlugin that runs before each test's application state is
 * set up. By reflection it clears ARouter's static hasInit flag and calls Warehouse.clear, so the
 * next ARouter.init starts over with the new Application.
 */
package com.ralrelio.xiaodupi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part of ARouter's start: on a device the process has one Application, and ARouter.init keeps it for its
 * navigations; Robolectric makes a new Application for each test, so ARouter is set back to "not started" and its route
 * tables are emptied, and the Application's own ARouter.init takes the new one.
 */
public class ARouterReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field hasInit = Class.forName("com.alibaba.android.arouter.launcher.ARouter").getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            // hasInit is static, so the target object is null.
            hasInit.setBoolean(null, false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            // Warehouse.clear is static as well, so it is invoked on null.
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure stops test setup instead of letting tests run on the old
            // routes.
            throw new IllegalStateException(e);
        }
    }
}
