/*
 * Runs once the delete request returns data: it drops the comment at the saved index from the
 * controller's list, redraws the list and tells the activity the comment's itemId.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.base.Comment;

/**
 * After a successful delete, removes the item by its saved position, so the list must not have
 * changed since the position was taken.
 */
final class CommentDeleteCallback implements RequestManager.DataCallback {
    final int val$position;
    final BaseDetailActivity.BaseListController val$listController;
    final Comment val$comment;

    CommentDeleteCallback(BaseDetailActivity.BaseListController listController, int i, Comment comment) {
        val$listController = listController;
        val$position = i;
        val$comment = comment;
    }

    @Override
    public final void onData(Object data) {
        // List.remove(int) removes by index, so position 3 drops the fourth row whatever it now
        // holds.
        val$listController.list.remove(val$position);
        val$listController.refresh();
        val$listController.activity.removeComment(val$comment.itemId);
    }
}
