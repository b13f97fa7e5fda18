/*
 * Connects the four views of the activity's inner member row holder to an inflated row and
 * releases them on unbind. The constructor finds the avatar, the nickname as a VipNameView, the
 * level text and the uid text by id, and fails if any view is absent or has a different type.
 * unbind clears all four fields once and drops the holder reference.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class OtherAssociationMembersActivity$OtherAssociationMembersAdapter$MemberViewHolder_ViewBinding implements Unbinder {
    private OtherAssociationMembersActivity.OtherAssociationMembersAdapter.MemberViewHolder target;

    public OtherAssociationMembersActivity$OtherAssociationMembersAdapter$MemberViewHolder_ViewBinding(OtherAssociationMembersActivity.OtherAssociationMembersAdapter.MemberViewHolder target, View source) {
        this.target = target;

        target.ravUserHead = Utils.findRequiredViewAsType(source, R.id.rav_user_head, "field 'ravUserHead'", RoundedAvatarView.class);
        target.vnvMemberNickname = Utils.findRequiredViewAsType(source, R.id.vnv_member_nickname, "field 'vnvMemberNickname'", VipNameView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    }

    @Override
    public void unbind() {
        OtherAssociationMembersActivity.OtherAssociationMembersAdapter.MemberViewHolder target = this.target;
        // Calling unbind a second time throws, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ravUserHead = null;
        target.vnvMemberNickname = null;
        target.tvLevel = null;
        target.tvUid = null;
    }
}
