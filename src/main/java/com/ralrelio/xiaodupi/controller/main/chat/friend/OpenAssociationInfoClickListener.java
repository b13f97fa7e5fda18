/*
 * Decides, on each tap in the chat screen, whether the current user's uid is still a member of the
 * association that the conversation targets. Members go to the association info screen with the
 * target id and the activity's association detail; anyone else gets the error toast instead.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationInfoActivity;

import unnamed.ErrorToaster;

/**
 * Opens the association info page only while the current user is still a member; otherwise a toast
 * is shown instead.
 */
final class OpenAssociationInfoClickListener implements View.OnClickListener {
    /**
     * Nothing is copied at construction, so the conversation, user and detail are read fresh from
     * the activity on every click.
     */
    final IMChatActivity activity;

    OpenAssociationInfoClickListener(IMChatActivity iMChatActivity) {
        this.activity = iMChatActivity;
    }

    @Override
    public final void onClick(View view) {
        // The cast assumes this listener is only attached when the chat target is a DPAssociation,
        // and it fails on any other target.
        DPAssociation dPAssociation = (DPAssociation) this.activity.conversation.getTarget();
        if (dPAssociation.isInAssociation(this.activity.currentUser.getUid())) {
            AssociationInfoActivity.start(this.activity, this.activity.conversation.getTargetId(), this.activity.associationDetail);
        } else {
            ErrorToaster.INSTANCE.show("小主已经不在当前次元了哦~");
        }
    }
}
