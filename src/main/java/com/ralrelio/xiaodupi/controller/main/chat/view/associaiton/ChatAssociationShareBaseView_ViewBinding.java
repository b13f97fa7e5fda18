/*
 * Looks up every view field of the association share view in the inflated layout, after the parent
 * binding has bound the shared message fields. On unbind it nulls them again before the parent
 * clears its own. Each lookup is required, so a layout missing any of these ids fails at bind time
 * rather than later.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.associaiton;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView_ViewBinding;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ChatAssociationShareBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  private ChatAssociationShareBaseView target;

  public ChatAssociationShareBaseView_ViewBinding(ChatAssociationShareBaseView target, View source) {
    super(target, source);

    this.target = target;

    // contentLayout is the area the share view listens on for taps.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ConstraintLayout.class);
    target.groupMemberName = Utils.findRequiredViewAsType(source, R.id.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.ravOwner = Utils.findRequiredViewAsType(source, R.id.rav_owner, "field 'ravOwner'", RoundedAvatarView.class);
    // viewTheme is used only as a plain View for the theme icon, so no type cast is requested.
    target.viewTheme = Utils.findRequiredView(source, R.id.view_theme, "field 'viewTheme'");
    target.tvAssociationName = Utils.findRequiredViewAsType(source, R.id.tv_association_name, "field 'tvAssociationName'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvOwnerRole = Utils.findRequiredViewAsType(source, R.id.tv_owner_role, "field 'tvOwnerRole'", TextView.class);
    target.tvAssociationDesc = Utils.findRequiredViewAsType(source, R.id.tv_association_desc, "field 'tvAssociationDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatAssociationShareBaseView target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.groupMemberName = null;
    target.tvRole = null;
    target.ravOwner = null;
    target.viewTheme = null;
    target.tvAssociationName = null;
    target.ivGender = null;
    target.tvOwnerName = null;
    target.tvOwnerRole = null;
    target.tvAssociationDesc = null;

    // The parent unbind runs last, the reverse of construction order.
    super.unbind();
  }
}
