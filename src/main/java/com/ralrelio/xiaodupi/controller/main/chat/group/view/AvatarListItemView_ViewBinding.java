/*
 * ButterKnife binding used for AvatarListItemView. The constructor fills the avatar field from the
 * inflated layout, and unbind clears it. unbind works once: it nulls target, so a second call
 * throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class AvatarListItemView_ViewBinding implements Unbinder {
    private AvatarListItemView target;

    public AvatarListItemView_ViewBinding(AvatarListItemView target, View source) {
        this.target = target;

        target.roundedAvatarView = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
    }

    @Override
    public void unbind() {
        AvatarListItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundedAvatarView = null;
    }
}
