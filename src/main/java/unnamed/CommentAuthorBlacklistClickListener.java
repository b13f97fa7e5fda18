/*
 * A dialog button listener that holds the comment and its list controller. On click it posts the
 * author's user id as to_uid to xdpFriend/addBlacklist through the controller's activity. Only
 * when data comes back does it clear the author's friend flag, post FriendRefreshEvent so the
 * friend lists refresh, and show a short toast.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ralrelio.xiaodupi.model.base.Comment;
import com.ralrelio.xiaodupi.model.event.FriendRefreshEvent;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Confirming blacklists the comment's author, then marks the user as not a friend and refreshes
 * the friend lists.
 */
final class CommentAuthorBlacklistClickListener implements DialogInterface.OnClickListener {
    final Comment val$comment;
    final BaseDetailActivity.BaseListController val$listController;

    CommentAuthorBlacklistClickListener(BaseDetailActivity.BaseListController listController, Comment comment) {
        val$listController = listController;
        val$comment = comment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // An anonymous HashMap subclass with an initializer block is used to build the
        // single-entry parameters.
        HashMap args = new HashMap() {
            {
                // The author's user id is read when the button is clicked, from the comment object
                // captured at construction.
                put("to_uid", val$comment.user.userId);
            }
        };
        val$listController.activity.postHTTPData(
            "xdpFriend/addBlacklist",
            args,
            null,
            Boolean.valueOf(true),
            Boolean.valueOf(true), new RequestManager.DataCallback() {
            @Override
            public final void onData(Object data) {
                // Only the comment's own in-memory user object changes; other lists learn of the
                // change through the event.
                val$comment.user.isFriend = false;
                EventBus.getDefault().post(new FriendRefreshEvent());
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(val$listController.activity, "已加入黑名单", 0).show();
            }
        });
    }
}
