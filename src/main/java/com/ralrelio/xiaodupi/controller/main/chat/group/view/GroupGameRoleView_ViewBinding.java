/*
 * Connects a GroupGameRoleView to its inflated layout. The constructor looks up eight child views
 * by resource id in source and stores each one in a field of the target. unbind reverses this by
 * nulling the same fields. The constructor must finish before the target's fields are read, and
 * unbind may run only once per binding.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.main.photo.view.NoScrollGridView;

import unnamed.R;

public class GroupGameRoleView_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the view. It becomes null after the first unbind, which is
   * how a second call is detected.
   */
  private GroupGameRoleView target;

  public GroupGameRoleView_ViewBinding(GroupGameRoleView target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from source or the
    // view is not of the given class, so a layout change shows up at bind time rather than at
    // first use.
    target.roundedUser = Utils.findRequiredViewAsType(source, R.id.rounded_user, "field 'roundedUser'", RoundedAvatarView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPlayerNumber = Utils.findRequiredViewAsType(source, R.id.tv_player_number, "field 'tvPlayerNumber'", TextView.class);
    target.tvMineRole = Utils.findRequiredViewAsType(source, R.id.tv_mine_role, "field 'tvMineRole'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    GroupGameRoleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are cleared, so after unbinding the view no longer holds references to its
    // children.
    target.roundedUser = null;
    target.ivVip = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.tvPlayerNumber = null;
    target.tvMineRole = null;
    target.gridView = null;
  }
}
