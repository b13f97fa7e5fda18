package unnamed;

import android.content.DialogInterface;

/**
 * Handles the negative button: it only closes the dialog and makes no request.
 */
final class BhoAClosure5 implements DialogInterface.OnClickListener {
    final CommentListActivity.BaseListController val$listController;

    BhoAClosure5(CommentListActivity.BaseListController listController) {
        val$listController = listController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
