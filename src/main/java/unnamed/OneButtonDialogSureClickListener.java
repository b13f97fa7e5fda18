/*
 * Click handler that, on every click, chooses between calling the SureListener and dismissing the
 * dialog.
 */
package unnamed;

import android.view.View;

/**
 * A non-null sureListener replaces dismissal, so the listener must close the dialog itself if it
 * wants that.
 */
public final class OneButtonDialogSureClickListener implements View.OnClickListener {
    final OneButtonDialog.SureListener sureListener;
    final OneButtonDialog dialog;

    public OneButtonDialogSureClickListener(OneButtonDialog dialog, OneButtonDialog.SureListener sureListener) {
        this.dialog = dialog;
        this.sureListener = sureListener;
    }

    @Override
    public final void onClick(View v) {
        // Both fields are final, so the choice is fixed at construction; using another
        // SureListener needs a new click listener.
        if (sureListener != null) {
            sureListener.onSure();
        } else {
            dialog.dismiss();
        }
    }
}
