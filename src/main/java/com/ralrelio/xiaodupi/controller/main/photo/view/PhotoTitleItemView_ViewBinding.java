/*
 * Binds PhotoTitleItemView's cursor and title images to views looked up by id in its layout, and
 * sets both to null in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PhotoTitleItemView_ViewBinding implements Unbinder {
  private PhotoTitleItemView target;

  public PhotoTitleItemView_ViewBinding(PhotoTitleItemView target, View source) {
    this.target = target;

    target.cursor = Utils.findRequiredViewAsType(source, R.id.cursor, "field 'cursor'", ImageView.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoTitleItemView target = this.target;
    // target is nulled before its fields are cleared, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cursor = null;
    target.titleImg = null;
  }
}
