/*
 * Adds the sender name and role fields on top of ChatGameBaseView's bindings. unbind clears these
 * two fields and then lets the parent levels clear theirs.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ChatGameLeftView_ViewBinding extends ChatGameBaseView_ViewBinding {
  private ChatGameLeftView target;

  public ChatGameLeftView_ViewBinding(ChatGameLeftView target, View source) {
    // The parent bindings run first, so the base fields and the content click are wired before
    // these two fields.
    super(target, source);

    this.target = target;

    target.groupMemberName = Utils.findRequiredViewAsType(source, R.id.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatGameLeftView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupMemberName = null;
    target.tvRole = null;

    super.unbind();
  }
}
