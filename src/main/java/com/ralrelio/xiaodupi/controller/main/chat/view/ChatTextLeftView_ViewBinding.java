/*
 * Butter Knife binding for ChatTextLeftView. After the parent binding fills the shared text-row
 * fields, it looks up the message container, the warning area and the warning text. unbind clears
 * these three and then delegates upward.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ChatTextLeftView_ViewBinding
  extends ChatTextBaseView_ViewBinding
{
  private ChatTextLeftView target;
  
  public ChatTextLeftView_ViewBinding(ChatTextLeftView target, View source)
  {
    super(target, source);
    this.target = target;
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    // Bound as a plain View because only its visibility is changed.
    target.warnView = Utils.findRequiredView(source, R.id.warn_view, "field 'warnView'");
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", XDPTextView.class);
  }
  
  @Override
  public void unbind()
  {
    ChatTextLeftView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.rlMessage = null;
    target.warnView = null;
    target.tvWarn = null;
    super.unbind();
  }
}
