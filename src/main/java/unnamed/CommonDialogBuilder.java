/*
 * Collects a message, button labels and listeners, then show() builds a SmallCommonDialog, copies
 * each value into it and shows it. Values are copied once, so they must be set before show().
 */
package unnamed;

import android.content.Context;

public final class CommonDialogBuilder {
    /**
     * Must be set before show(), since it becomes the dialog's context.
     */
    public Context context;
    public String message;


    String leftText;
    String rightText;
    CancelListener cancelListener;
    ConfirmListener confirmListener;


    /**
     * A non-null listener later makes the right button visible; it returns this for chaining.
     */
    public final CommonDialogBuilder setConfirm(String confirmText, ConfirmListener confirmListener) {
        this.rightText = confirmText;
        this.confirmListener = confirmListener;
        return this;
    }

    public final void show() {
        SmallCommonDialog dialog = new SmallCommonDialog(context, R.style.DialogTheme);
        dialog.message = message;
        dialog.leftText = leftText;
        dialog.rightText = rightText;
        dialog.cancelListener = cancelListener;
        dialog.confirmListener = confirmListener;
        dialog.show();
    }

    /**
     * Declares no methods; only whether it is non-null matters, because that shows the left
     * button.
     */
    public interface CancelListener {
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
