/*
 * Before each test's application state is set up, this Robolectric plugin sets butterknife's
 * static DebouncingOnClickListener.enabled back to true by reflection.
 */
package com.ralrelio.xiaodupi;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part of butterknife's click debounce: on a device the runnable that a click posts turns clicks on again
 * on the next frame; Robolectric drops it with the main looper at the end of a test, so each test starts with clicks on.
 */
public class ClickDebounceReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the target object is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails setup loudly instead of leaving clicks off.
            throw new IllegalStateException(e);
        }
    }
}
