/*
 * Binds and later clears the single timeText view of ChatWithDrawView. unbind throws if it has
 * already run.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ChatWithDrawView_ViewBinding implements Unbinder {
  private ChatWithDrawView target;

  public ChatWithDrawView_ViewBinding(ChatWithDrawView target, View source) {
    this.target = target;

    // The field is filled from the content_text id, so the layout must contain a TextView with
    // that id or binding throws.
    target.timeText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'timeText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatWithDrawView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeText = null;
  }
}
