/*
 * Builds and shows AlertDialogs and returns the shown dialog, so callers can dismiss it later.
 * showDialog and showConfirm hold all the work; the other names only delegate. The Context must be
 * able to show a window, which an Activity can.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain system alert and confirm dialogs.
 */
public final class DialogUtils {

    /**
     * An alert with one button; a null button text shows "确定".
     */
    public static AlertDialog showDialog(Context context, String title, String message, String buttonText) {
        // Builder.show creates and shows the dialog in one step, so the returned dialog is already
        // on screen.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText == null ? "确定" : buttonText, null)
                .show();
    }

    public static AlertDialog show(Context context, String title, String message, String buttonText) {
        return showDialog(context, title, message, buttonText);
    }

    public static AlertDialog showAlert(Context context, String title, String message, String buttonText) {
        return showDialog(context, title, message, buttonText);
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, String buttonText) {
        return showDialog(context, title, message, buttonText);
    }

    /**
     * Both buttons report to listener, with BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public static AlertDialog showConfirm(Context context, String title, String message, String confirmText,
                                          String cancelText, DialogInterface.OnClickListener listener) {
        // One listener serves both buttons and tells them apart by its which argument. Pressing
        // Back cancels the dialog without calling it.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, listener)
                .setNegativeButton(cancelText, listener)
                .show();
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, String confirmText,
                                                String cancelText, DialogInterface.OnClickListener listener) {
        return showConfirm(context, title, message, confirmText, cancelText, listener);
    }
}
