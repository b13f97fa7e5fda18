/*
 * Butter Knife binding for ChatTextBaseView. The parent binding fills the base fields first, then
 * the constructor looks up the six views this class needs in the inflated row and assigns them to
 * the target's fields. unbind clears them again.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ChatTextBaseView_ViewBinding
  extends ChatMessageBaseView_ViewBinding
{
  private ChatTextBaseView target;
  
  public ChatTextBaseView_ViewBinding(ChatTextBaseView target, View source)
  {
    super(target, source);
    this.target = target;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout missing any of these views fails at bind time.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_content_root, "field 'rlRoot'", RelativeLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'textView'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.groupMemberName = Utils.findRequiredViewAsType(source, R.id.tv_group_member_name, "field 'groupMemberName'", VipNameView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    ChatTextBaseView target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.rlRoot = null;
    target.textView = null;
    target.rlContent = null;
    target.ivVip = null;
    target.groupMemberName = null;
    target.tvRole = null;
    // The parent's fields are cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
