/*
 * Assigns the six views of the group game layout to the matching fields of the game activity, and
 * unbind sets those fields back to null. The activity reads these fields when its server replies
 * arrive, so the binding is created in onCreate before the first request is sent.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.GroupGamePersonView;
import com.ralrelio.xiaodupi.controller.main.chat.group.view.GroupGameRoleView;

import unnamed.R;

public class GroupGameActivity_ViewBinding implements Unbinder {
  private GroupGameActivity target;

  /**
   * Every lookup here is required, so a layout missing any of these ids makes the constructor
   * throw instead of leaving a field null.
   */
  public GroupGameActivity_ViewBinding(GroupGameActivity target, View source) {
    this.target = target;

    target.groupGameRoleView = Utils.findRequiredViewAsType(source, R.id.game_role, "field 'groupGameRoleView'", GroupGameRoleView.class);
    target.groupGamePersonView = Utils.findRequiredViewAsType(source, R.id.game_person, "field 'groupGamePersonView'", GroupGamePersonView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.btnOption = Utils.findRequiredViewAsType(source, R.id.btn_option, "field 'btnOption'", ScaleButton.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroupGameActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here. No click listeners need removing,
    // because the activity sets btnOption's listener itself.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupGameRoleView = null;
    target.groupGamePersonView = null;
    target.rlBottom = null;
    target.btnOption = null;
    target.titleImg = null;
    target.ivBottom = null;
  }
}
