/*
 * Enum singleton for toasts in which every method ends in the three-argument show, which always
 * uses the application context; showToast and showError are plain aliases of show.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context.
 */
public enum ToastUtils {
    INSTANCE;

    public void show(String message) {
        // Relies on AppStartup.appContext being set, because a null context fails below when
        // getApplicationContext is called on it.
        show(AppStartup.appContext, message, Toast.LENGTH_SHORT);
    }

    public void show(Context context, String message, int duration) {
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }

    public void showToast(String message) {
        show(message);
    }

    public void showError(String message) {
        show(message);
    }
}
