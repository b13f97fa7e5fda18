/*
 * Adds groupMemberName to the packet base binding for ChatPacketLeftView. unbind clears this field
 * first, then the base binding clears imageContent and its click listener, and a second call
 * throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class ChatPacketLeftView_ViewBinding extends ChatPacketBaseView_ViewBinding {
  private ChatPacketLeftView target;

  public ChatPacketLeftView_ViewBinding(ChatPacketLeftView target, View source) {
    super(target, source);

    this.target = target;

    target.groupMemberName = Utils.findRequiredViewAsType(source, R.id.groupMemberName, "field 'groupMemberName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatPacketLeftView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupMemberName = null;

    super.unbind();
  }
}
