/*
 * Extends the voice-bubble binding with the four views that only the left layout has: sender name,
 * role, message row and unread marker. The parent constructor runs first, so the shared views are
 * bound before these. unbind clears the four fields and then delegates, throwing if it has already
 * run.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ChatVoiceLeftView_ViewBinding extends ChatVoiceBaseView_ViewBinding {
  private ChatVoiceLeftView target;

  public ChatVoiceLeftView_ViewBinding(ChatVoiceLeftView target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout lacking any of these fails at bind time.
    target.groupMemberName = Utils.findRequiredViewAsType(source, R.id.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.noReadView = Utils.findRequiredViewAsType(source, R.id.no_read_view, "field 'noReadView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatVoiceLeftView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupMemberName = null;
    target.tvRole = null;
    target.rlMessage = null;
    target.noReadView = null;

    // Delegating last lets the parent clear its own fields and remove the voice-layout click
    // listener too.
    super.unbind();
  }
}
