/*
 * Binds the two text views of ScripDetailDialog by id on construction and nulls them in unbind,
 * which can run only once before it throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ScripDetailDialog_ViewBinding implements Unbinder {
  private ScripDetailDialog target;

  public ScripDetailDialog_ViewBinding(ScripDetailDialog target, View source) {
    this.target = target;

    // Throws at bind time if tv_content is missing or is not an XDPTextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", XDPTextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    ScripDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvIndex = null;
  }
}
