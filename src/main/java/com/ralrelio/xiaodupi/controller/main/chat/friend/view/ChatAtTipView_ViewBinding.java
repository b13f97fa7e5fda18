/*
 * Butter Knife binding that stores the tip view's root layout and title into its fields; unbind
 * nulls them and may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ChatAtTipView_ViewBinding
  implements Unbinder
{
  private ChatAtTipView target;
  
  public ChatAtTipView_ViewBinding(ChatAtTipView paramChatAtTipView, View paramView)
  {
    target = paramChatAtTipView;
    paramChatAtTipView.rlRoot = Utils.findRequiredViewAsType(paramView, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    paramChatAtTipView.tvTitle = Utils.findRequiredViewAsType(paramView, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }
  
  public void unbind()
  {
    ChatAtTipView localChatAtTipView = target;
    if (localChatAtTipView == null) {
      // A null target means bindings were cleared, so a second unbind fails loudly.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    localChatAtTipView.rlRoot = null;
    localChatAtTipView.tvTitle = null;
  }
}
