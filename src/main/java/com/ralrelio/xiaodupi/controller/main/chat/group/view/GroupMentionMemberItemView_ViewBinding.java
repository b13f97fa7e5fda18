/*
 * Extends the friend-list row binding with one extra field. The superclass binds the inherited
 * views first, then contentLayout is bound. unbind clears contentLayout and then delegates to the
 * superclass.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.friend.view.FriendListItemView_ViewBinding;

import unnamed.R;

public class GroupMentionMemberItemView_ViewBinding extends FriendListItemView_ViewBinding {
  private GroupMentionMemberItemView target;

  public GroupMentionMemberItemView_ViewBinding(GroupMentionMemberItemView target, View source) {
    super(target, source);

    // This class keeps its own target reference, so its unbind can detect a repeated call before
    // reaching the superclass.
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupMentionMemberItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;

    super.unbind();
  }
}
