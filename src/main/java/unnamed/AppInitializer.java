/*
 * Keeps the Application's context in a static field when the app lifecycle's onCreate runs, so
 * code without a Context can reach one; termination does nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public final class AppInitializer implements AppLifecycle {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    @Override
    public final int getPriority() {
        return 5;
    }

    @Override
    public final void onTerminate() {
    }

    @Override
    public final void onCreate(Application application) {
        appContext = application.getApplicationContext();
    }
}
