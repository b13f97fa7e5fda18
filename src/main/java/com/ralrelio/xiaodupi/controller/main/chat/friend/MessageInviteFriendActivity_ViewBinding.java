/*
 * Binds the title_img view to MessageInviteFriendActivity.title through ButterKnife and clears
 * that field on unbind. The target reference is nulled on the first unbind, so a second call
 * throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class MessageInviteFriendActivity_ViewBinding implements Unbinder {
    private MessageInviteFriendActivity target;

    public MessageInviteFriendActivity_ViewBinding(MessageInviteFriendActivity target, View source) {
        this.target = target;
        // Fails with an exception naming the field if the layout lacks title_img or it is not an
        // ImageView.
        target.title = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageInviteFriendActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.title = null;
        }
    }
}
