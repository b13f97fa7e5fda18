/*
 * Fills the avatar and nickname fields of one member row holder from its item view and clears them
 * on unbind. The holder's constructor triggers this binding through ButterKnife.bind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class AssociationMemberAdapter$MemberViewHolder_ViewBinding
  implements Unbinder
{
  private AssociationMemberAdapter.MemberViewHolder target;
  
  public AssociationMemberAdapter$MemberViewHolder_ViewBinding(AssociationMemberAdapter.MemberViewHolder holder, View source)
  {
    target = holder;
    // Both views are required: a row layout missing either id, or holding the wrong view type,
    // fails here.
    holder.ravUserHead = Utils.findRequiredViewAsType(source, R.id.rav_user_head, "field 'ravUserHead'", RoundedAvatarView.class);
    holder.vnvMemberNickname = Utils.findRequiredViewAsType(source, R.id.vnv_member_nickname, "field 'vnvMemberNickname'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    AssociationMemberAdapter.MemberViewHolder holder = target;
    // A second unbind throws, because the first one left target null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    holder.ravUserHead = null;
    holder.vnvMemberNickname = null;
  }
}
