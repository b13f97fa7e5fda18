/*
 * ButterKnife view binding for PhotoSquareActicity. The constructor finds the radio group, its
 * three buttons and the underline image by id in source and assigns them to the activity's fields,
 * failing if a required view is missing or of the wrong type. unbind nulls them, and it can run
 * only once.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoSquareActicity_ViewBinding implements Unbinder {
  private PhotoSquareActicity target;

  public PhotoSquareActicity_ViewBinding(PhotoSquareActicity target, View source) {
    this.target = target;

    target.rgTitle = Utils.findRequiredViewAsType(source, R.id.rg_title, "field 'rgTitle'", RadioGroup.class);
    target.btnNovice = Utils.findRequiredViewAsType(source, R.id.btn_novice, "field 'btnNovice'", RadioButton.class);
    target.btnLook = Utils.findRequiredViewAsType(source, R.id.btn_look, "field 'btnLook'", RadioButton.class);
    target.btnHot = Utils.findRequiredViewAsType(source, R.id.btn_hot, "field 'btnHot'", RadioButton.class);
    target.ivIndicateLine = Utils.findRequiredViewAsType(source, R.id.iv_indicate_line, "field 'ivIndicateLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoSquareActicity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTitle = null;
    target.btnNovice = null;
    target.btnLook = null;
    target.btnHot = null;
    target.ivIndicateLine = null;
  }
}
