package unnamed;

import android.content.DialogInterface;

/**
 * Handles the negative button: it only closes the dialog and makes no request.
 */
final class BhoAClosure5 implements DialogInterface.OnClickListener {
    final BaseDetailActivity.BaseListController val$listController;

    BhoAClosure5(BaseDetailActivity.BaseListController listController) {
        val$listController = listController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
