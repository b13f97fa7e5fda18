/*
 * Binding for the scrip bubble: the parent binding runs first, then the content area and VIP badge
 * are assigned. unbind clears them and then calls the parent's unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import unnamed.R;

public class ChatScripBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  private ChatScripBaseView target;
  
  public ChatScripBaseView_ViewBinding(ChatScripBaseView target, View source) {
    super(target, source);
    this.target = target;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
  }
  
  @Override
  public void unbind() {
    ChatScripBaseView target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.contentLayout = null;
    target.ivVip = null;
    // The parent's fields are released after this level's fields.
    super.unbind();
  }
}
