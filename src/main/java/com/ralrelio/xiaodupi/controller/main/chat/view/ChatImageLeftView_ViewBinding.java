/*
 * Adds groupMemberName to the image-message base binding for ChatImageLeftView. unbind clears this
 * field before the base binding clears its own, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class ChatImageLeftView_ViewBinding extends ChatImageBaseView_ViewBinding {
  private ChatImageLeftView target;

  public ChatImageLeftView_ViewBinding(ChatImageLeftView target, View source) {
    // The base binding fills the inherited fields before this class binds the member-name label.
    super(target, source);

    this.target = target;

    target.groupMemberName = Utils.findRequiredViewAsType(source, R.id.groupMemberName, "field 'groupMemberName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatImageLeftView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupMemberName = null;

    super.unbind();
  }
}
