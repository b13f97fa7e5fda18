/*
 * Butter Knife binding that assigns a ChatReceivedPacketView its single text field and clears it
 * on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ChatReceivedPacketView_ViewBinding implements Unbinder {
  private ChatReceivedPacketView target;
  
  public ChatReceivedPacketView_ViewBinding(ChatReceivedPacketView target, View source) {
    this.target = target;
    // The field is bound to the view with id content; a missing id makes the lookup throw.
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentText'", TextView.class);
  }
  
  @Override
  public void unbind() {
    ChatReceivedPacketView target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.contentText = null;
  }
}
