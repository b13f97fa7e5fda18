/*
 * A one-constant enum that passes every call to ToastUtils.INSTANCE; show(String) and
 * showToast(String) do the same thing.
 */
package unnamed;

import android.content.Context;

/**
 * The toasts under the name some callers use.
 */
public enum ErrorToaster {
    INSTANCE;

    public void show(String message) {
        ToastUtils.INSTANCE.show(message);
    }

    public void show(Context context, String message, int duration) {
        ToastUtils.INSTANCE.show(context, message, duration);
    }

    public void showToast(String message) {
        ToastUtils.INSTANCE.show(message);
    }
}
