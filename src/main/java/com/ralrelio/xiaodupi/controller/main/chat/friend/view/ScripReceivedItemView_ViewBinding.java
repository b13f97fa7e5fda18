/*
 * Assigns the received item's two text views by id on construction and nulls them in unbind; the
 * target field guards unbind so it can run only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ScripReceivedItemView_ViewBinding implements Unbinder {
  private ScripReceivedItemView target;

  public ScripReceivedItemView_ViewBinding(ScripReceivedItemView target, View source) {
    this.target = target;

    // tv_content must be a NoteStyleTextView in this layout, or the typed lookup throws.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", NoteStyleTextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    ScripReceivedItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvIndex = null;
  }
}
