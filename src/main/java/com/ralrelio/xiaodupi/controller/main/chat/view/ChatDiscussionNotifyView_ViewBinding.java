/*
 * Binds and clears the single content text view of ChatDiscussionNotifyView.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ChatDiscussionNotifyView_ViewBinding implements Unbinder {
  private ChatDiscussionNotifyView target;

  public ChatDiscussionNotifyView_ViewBinding(ChatDiscussionNotifyView target, View source) {
    this.target = target;

    // Throws if the layout has no content_text view or that view is not a TextView.
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatDiscussionNotifyView target = this.target;
    // Nulling target makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentText = null;
  }
}
