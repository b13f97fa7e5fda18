/*
 * Resolves PublishFuncButton's inner button and overlay by id into its fields, throwing if either
 * is absent or of another type, and nulls both on unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PublishFuncButton_ViewBinding implements Unbinder {
  private PublishFuncButton target;

  public PublishFuncButton_ViewBinding(PublishFuncButton target, View source) {
    this.target = target;

    target.btnFunc = Utils.findRequiredViewAsType(source, R.id.btn_func, "field 'btnFunc'", ScaleButton.class);
    target.ivDisable = Utils.findRequiredViewAsType(source, R.id.iv_disable, "field 'ivDisable'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishFuncButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFunc = null;
    target.ivDisable = null;
  }
}
