/*
 * Butter Knife binding that stores the info view's text view into its field; unbind nulls that
 * field, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ChatInfoView_ViewBinding
  implements Unbinder
{
  private ChatInfoView target;
  
  public ChatInfoView_ViewBinding(ChatInfoView paramChatInfoView, View paramView)
  {
    target = paramChatInfoView;
    paramChatInfoView.contentTextView = Utils.findRequiredViewAsType(paramView, R.id.content_text, "field 'contentTextView'", TextView.class);
  }
  
  public void unbind()
  {
    ChatInfoView localChatInfoView = target;
    if (localChatInfoView == null) {
      // Reached on a repeat unbind, after target was already set to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    localChatInfoView.contentTextView = null;
  }
}
