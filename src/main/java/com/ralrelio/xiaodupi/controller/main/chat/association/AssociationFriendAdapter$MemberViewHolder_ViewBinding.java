/*
 * Fills a MemberViewHolder's avatar and nickname fields from views under its item view, and clears
 * them again on unbind. Both views are required. Construction fails if either id is missing, and
 * unbind may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class AssociationFriendAdapter$MemberViewHolder_ViewBinding
  implements Unbinder
{
  private AssociationFriendAdapter.MemberViewHolder target;
  
  public AssociationFriendAdapter$MemberViewHolder_ViewBinding(AssociationFriendAdapter.MemberViewHolder paramMemberViewHolder, View paramView)
  {
    this.target = paramMemberViewHolder;
    paramMemberViewHolder.ravUserHead = ((RoundedAvatarView)Utils.findRequiredViewAsType(paramView, R.id.rav_user_head, "field 'ravUserHead'", RoundedAvatarView.class));
    paramMemberViewHolder.tvMemberNickname = ((TextView)Utils.findRequiredViewAsType(paramView, R.id.tv_member_nickname, "field 'tvMemberNickname'", TextView.class));
  }
  
  @Override
  public void unbind()
  {
    AssociationFriendAdapter.MemberViewHolder localMemberViewHolder = this.target;
    if (localMemberViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any second unbind call throw instead of silently running again.
    this.target = null;
    localMemberViewHolder.ravUserHead = null;
    localMemberViewHolder.tvMemberNickname = null;
  }
}
