/*
 * Binds the title EditText of a GroupGameStartHeaderView by id and clears that one field on
 * unbind; a second unbind throws because target is already null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class GroupGameStartHeaderView_ViewBinding implements Unbinder {
  private GroupGameStartHeaderView target;

  public GroupGameStartHeaderView_ViewBinding(GroupGameStartHeaderView target, View source) {
    this.target = target;

    // Fails here if the layout lacks this id or the view is not an EditText.
    target.gameStartTitleET = Utils.findRequiredViewAsType(source, R.id.game_start_title_edit, "field 'gameStartTitleET'", EditText.class);
  }

  @Override
  public void unbind() {
    GroupGameStartHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameStartTitleET = null;
  }
}
