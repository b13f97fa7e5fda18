/*
 * Binds the award image and caption views of an InviteAwardDialItemView by id and nulls both on
 * unbind. unbind may run once only; after it, target is null and a repeat throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class InviteAwardDialItemView_ViewBinding implements Unbinder {
    private InviteAwardDialItemView target;

    public InviteAwardDialItemView_ViewBinding(InviteAwardDialItemView target, View source) {
        this.target = target;

        // Throws if either id is absent from source or the found view has the wrong type.
        target.awardIv = Utils.findRequiredViewAsType(source, R.id.iv_award_invite, "field 'awardIv'", ImageView.class);
        target.awardDescribeTv = Utils.findRequiredViewAsType(source, R.id.tv_award_describe, "field 'awardDescribeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteAwardDialItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Reset before clearing the fields so a repeated unbind fails at the check.
        this.target = null;

        target.awardIv = null;
        target.awardDescribeTv = null;
    }
}
