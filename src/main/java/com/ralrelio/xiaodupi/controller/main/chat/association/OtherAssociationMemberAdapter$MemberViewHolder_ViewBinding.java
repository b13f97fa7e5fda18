/*
 * Fills the two view fields of OtherAssociationMemberAdapter.MemberViewHolder from an inflated row
 * and empties them again on unbind. The constructor looks up the avatar and nickname views by id
 * and fails if either is absent or has another type; unbind nulls both fields and drops its
 * reference to the holder.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class OtherAssociationMemberAdapter$MemberViewHolder_ViewBinding implements Unbinder {
    private OtherAssociationMemberAdapter.MemberViewHolder target;

    public OtherAssociationMemberAdapter$MemberViewHolder_ViewBinding(OtherAssociationMemberAdapter.MemberViewHolder target, View source) {
        this.target = target;

        target.ravUserHead = Utils.findRequiredViewAsType(source, R.id.rav_user_head, "field 'ravUserHead'", RoundedAvatarView.class);
        target.vnvMemberNickname = Utils.findRequiredViewAsType(source, R.id.vnv_member_nickname, "field 'vnvMemberNickname'", TextView.class);
    }

    @Override
    public void unbind() {
        OtherAssociationMemberAdapter.MemberViewHolder target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ravUserHead = null;
        target.vnvMemberNickname = null;
    }
}
