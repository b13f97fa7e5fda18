/*
 * Connects CommonOneBtnDialog's five view fields to the views found by id under a source view, and
 * clears them again on unbind. Each lookup is required and type-checked, failing with the quoted
 * field name if the id is absent or the view has the wrong type.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.textView.XDPTextView;

public class CommonOneBtnDialog_ViewBinding implements Unbinder {
  private CommonOneBtnDialog target;

  public CommonOneBtnDialog_ViewBinding(CommonOneBtnDialog target, View source) {
    this.target = target;

    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'sureBtn'", Button.class);
    target.tipsContentTV = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsContentTV'", XDPTextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainLayout'", RelativeLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.imageIV = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonOneBtnDialog target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureBtn = null;
    target.tipsContentTV = null;
    target.mainLayout = null;
    target.cancelBtn = null;
    target.imageIV = null;
  }
}
