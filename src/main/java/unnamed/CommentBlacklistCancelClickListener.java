/*
 * Closing the dialog is all it does: the comment list, the friend state and the server stay as
 * they were.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Handles the negative button: it only closes the dialog and makes no request.
 */
final class CommentBlacklistCancelClickListener implements DialogInterface.OnClickListener {
    final BaseDetailActivity.BaseListController val$listController;

    CommentBlacklistCancelClickListener(BaseDetailActivity.BaseListController listController) {
        val$listController = listController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
