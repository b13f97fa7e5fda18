/*
 * Opens a confirmation image dialog when the right button of FriendSocialActivity is clicked, and
 * on confirm calls the static removeRelation with the captured activity. Clicks from any other
 * view do nothing.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;

import unnamed.TipsDialogUtils;
import unnamed.R;

/**
 * Same confirm-then-end-relation behavior as the other right-button handler, kept as a separate
 * listener instance.
 */
final class UserSocialEndRelationClickListener implements View.OnClickListener {
    /**
     * The activity is used both as the dialog's context and as the argument to the later
     * removeRelation call.
     */
    final FriendSocialActivity activity;

    UserSocialEndRelationClickListener(FriendSocialActivity friendSocialActivity) {
        this.activity = friendSocialActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.right_btn) {
            TipsDialogUtils.showImageDialog(this.activity, "确定要和TA解除关系吗？", R.drawable.lt_image_jiechuxiaodupi, new TipsDialogUtils.ConfirmListener() {
                @Override
                public final void onConfirm() {
                    // Runs only on confirmation.
                    FriendSocialActivity.removeRelation(activity);
                }
            });
        }
    }
}
