/*
 * Opens the share dialog through TipsDialogUtils, passes the typed text to the caller's listener
 * and a cancel to the cancel listener, then fills in the target's name, VIP level, gender and
 * avatar. The dialog is shown before its header is filled. It is returned so that the caller can
 * dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.model.chat.IMFriend;
import com.ralrelio.xiaodupi.view.dialog.ShareAndLeaveMessageDialog;

/**
 * Asks before sharing to a friend: the share dialog with the friend's avatar and name, where a
 * message to go with the share may be typed. OnConfirmListener gets that text (empty for none).
 */
public final class ShareConfirmDialog {

    public static ShareAndLeaveMessageDialog show(Activity activity, IMFriend friend, final OnConfirmListener listener,
                                                  final DialogInterface.OnCancelListener cancelListener) {
        // The entered text is passed on as it comes; nothing here checks it.
        ShareAndLeaveMessageDialog dialog = TipsDialogUtils.showShareDialog(activity, new TipsDialogUtils.TextListener() {
            @Override
            public void onTextEntered(String text) {
                listener.onConfirm(text);
            }
        });
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        DPFriend target = friend.getFriend();
        // The header uses the friend's conversation name and conversation image rather than the
        // nickname and avatar fields.
        dialog.vipNameView.setNameWithGender(target.getVipLevel(), target.getConvName(), target.getUserInfo().getGender());
        dialog.roundedAvatarView.setAvatar(target.getConvAvatarBorder(), target.getConvImage(), "");
        return dialog;
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }
}
