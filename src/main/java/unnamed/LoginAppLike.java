/*
 * A start hook that does nothing at any stage; it still reports priority 5 to the hook runner.
 */
package unnamed;

import android.app.Application;

/**
 * Start hook of the login module. The module has no start work of its own: the third-party login
 * platforms are set up by ShareManager.init when the application starts.
 */
public final class LoginAppLike implements AppLifecycle {

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public void onTerminate() {
    }
}
