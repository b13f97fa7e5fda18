/*
 * Looks up iv_content in source and assigns it to the footer's public ivContent, then nulls that
 * field on unbind; a second unbind throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ScripPublishFooterView_ViewBinding implements Unbinder {
  private ScripPublishFooterView target;

  public ScripPublishFooterView_ViewBinding(ScripPublishFooterView target, View source) {
    this.target = target;

    // Fails at bind time if iv_content is absent or is not an ImageView.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScripPublishFooterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
  }
}
