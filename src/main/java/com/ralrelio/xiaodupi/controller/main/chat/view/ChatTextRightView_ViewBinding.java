/*
 * Butter Knife binding for ChatTextRightView. The parent binding fills the shared fields first,
 * then this one assigns the avatar, the subclass's own textView, the warning area and the warning
 * text. unbind clears these fields before delegating upward.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ChatTextRightView_ViewBinding
  extends ChatTextBaseView_ViewBinding
{
  private ChatTextRightView target;
  
  public ChatTextRightView_ViewBinding(ChatTextRightView target, View source)
  {
    super(target, source);
    this.target = target;
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarView'", RoundedAvatarView.class);
    // content_text is assigned a second time here because the subclass field shadows the one the
    // parent binding set.
    target.textView = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'textView'", TextView.class);
    target.warnView = Utils.findRequiredView(source, R.id.warn_view, "field 'warnView'");
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", XDPTextView.class);
  }
  
  @Override
  public void unbind()
  {
    ChatTextRightView target = this.target;
    if (target == null) {
      // Calling unbind twice throws instead of passing already-cleared fields upward.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.avatarView = null;
    target.textView = null;
    target.warnView = null;
    target.tvWarn = null;
    super.unbind();
  }
}
