/*
 * Butter Knife binding for ChatTimeView: it assigns the time text view from content_text and
 * clears it on unbind, with no parent binding to delegate to.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ChatTimeView_ViewBinding
  implements Unbinder
{
  private ChatTimeView target;
  
  public ChatTimeView_ViewBinding(ChatTimeView target, View source)
  {
    this.target = target;
    target.timeText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'timeText'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    ChatTimeView target = this.target;
    if (target == null) {
      // Reusing a binding after unbind is rejected with an exception.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.timeText = null;
  }
}
