/*
 * Copies the four views of an admin row onto the AdminViewHolder's fields when constructed,
 * finding each by id in the source view, and clears them again in unbind.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type, and its message
 * names the field that needed it. The target reference is the only state the binding keeps.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class AssociationAdminAdapter$AdminViewHolder_ViewBinding implements Unbinder {

    private AssociationAdminAdapter.AdminViewHolder target;

    public AssociationAdminAdapter$AdminViewHolder_ViewBinding(AssociationAdminAdapter.AdminViewHolder target,
            View source) {
        this.target = target;

        target.ravUserHead = Utils.findRequiredViewAsType(source, R.id.rav_user_head, "field 'ravUserHead'", RoundedAvatarView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.vnvMemberNickname = Utils.findRequiredViewAsType(source, R.id.vnv_member_nickname, "field 'vnvMemberNickname'", TextView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    }

    @Override
    public void unbind() {
        AssociationAdminAdapter.AdminViewHolder target = this.target;
        // unbind nulls the target before clearing the fields, so calling unbind a second time
        // throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ravUserHead = null;
        target.ivAdd = null;
        target.vnvMemberNickname = null;
        target.tvRole = null;
    }
}
