/*
 * A start hook whose only work is handing the application context to ImageSizeUtil; onTerminate
 * does nothing.
 */
package unnamed;

import android.app.Application;

/**
 * Start hook of the component library module: in every process, before the app's own start code,
 * it gives the library's helpers (ImageSizeUtil, also named AppUtils) the application context.
 */
public final class LibraryAppLike implements AppLifecycle {
    @Override
    public int getPriority() {
        // This value sets its place among the other start hooks.
        return 8;
    }

    @Override
    public void onCreate(Application application) {
        ImageSizeUtil.setAppContext(application.getApplicationContext());
    }

    @Override
    public void onTerminate() {
    }
}
