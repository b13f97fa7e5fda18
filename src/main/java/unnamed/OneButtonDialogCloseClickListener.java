/*
 * Keeps the dialog given at construction and dismisses it on any click; the clicked view is
 * ignored, so one instance can serve several views.
 */
package unnamed;

import android.view.View;

/**
 * Click listener that only dismisses the given dialog.
 */
public final class OneButtonDialogCloseClickListener implements View.OnClickListener {
    final OneButtonDialog dialog;

    public OneButtonDialogCloseClickListener(OneButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
