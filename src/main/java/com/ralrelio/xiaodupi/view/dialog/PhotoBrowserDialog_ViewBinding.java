/*
 * Binds PhotoBrowserDialog's delete button by id on construction. unbind clears that single field
 * and can run only once. No click handling is attached here.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PhotoBrowserDialog_ViewBinding implements Unbinder {
  private PhotoBrowserDialog target;

  public PhotoBrowserDialog_ViewBinding(PhotoBrowserDialog target, View source) {
    this.target = target;

    // Throws if btn_delete is missing from the layout or is not a ScaleButton.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    PhotoBrowserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDelete = null;
  }
}
