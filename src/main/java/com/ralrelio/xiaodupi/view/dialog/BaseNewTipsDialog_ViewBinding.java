/*
 * Fills the three annotated fields of BaseNewTipsDialog by looking up each id in the source view;
 * the lookup fails if a view is missing or has the wrong type. unbind nulls those fields and may
 * be called only once, since a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class BaseNewTipsDialog_ViewBinding implements Unbinder {
  private BaseNewTipsDialog target;

  public BaseNewTipsDialog_ViewBinding(BaseNewTipsDialog target, View source) {
    this.target = target;

    target.messegeText = Utils.findRequiredViewAsType(source, R.id.messege_text, "field 'messegeText'", TextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", ScaleButton.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    BaseNewTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call to unbind fail.
    this.target = null;

    target.messegeText = null;
    target.leftBtn = null;
    target.rightBtn = null;
  }
}
