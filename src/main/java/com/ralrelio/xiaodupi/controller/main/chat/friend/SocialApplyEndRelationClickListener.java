/*
 * Puts ending a relation in the friend social screen behind a confirmation step. A right-button
 * click opens an image dialog, and removeRelation is called with the captured activity only from
 * that dialog's confirm callback.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;

import unnamed.TipsDialogUtils;
import unnamed.R;

/**
 * Click handler for the right button, which asks for confirmation before ending the relation; a
 * click from any other view does nothing.
 */
final class SocialApplyEndRelationClickListener implements View.OnClickListener {
    final FriendSocialActivity activity;

    SocialApplyEndRelationClickListener(FriendSocialActivity friendSocialActivity) {
        this.activity = friendSocialActivity;
    }

    @Override
    public final void onClick(View view) {
        // The id check lets this listener sit on several views, with only the right button
        // reacting.
        if (view.getId() == R.id.right_btn) {
            TipsDialogUtils.showImageDialog(this.activity, "确定要和TA解除关系吗？", R.drawable.lt_image_jiechuxiaodupi, new TipsDialogUtils.ConfirmListener() {
                @Override
                public final void onConfirm() {
                    // The relation is ended only after the user confirms in the dialog.
                    FriendSocialActivity.removeRelation(activity);
                }
            });
        }
    }
}
