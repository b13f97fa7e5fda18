/*
 * Each implementation reports a priority used only for ordering, is started with the Application,
 * and is told when the app terminates.
 */
package unnamed;

import android.app.Application;

/**
 * A module's start hook: AppLifecycleManager calls onCreate on each module's proxy, highest
 * priority first, and onTerminate at the end.
 */
public interface AppLifecycle {
    void onCreate(Application application);

    int getPriority();

    void onTerminate();
}
