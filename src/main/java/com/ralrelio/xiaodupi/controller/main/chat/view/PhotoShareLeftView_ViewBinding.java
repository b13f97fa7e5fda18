/*
 * Adds the rlMessage binding on top of PhotoShareBaseView's bindings and clears it before the
 * parent unbind on release.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import unnamed.R;

public class PhotoShareLeftView_ViewBinding extends PhotoShareBaseView_ViewBinding {
  private PhotoShareLeftView target;

  public PhotoShareLeftView_ViewBinding(PhotoShareLeftView target, View source) {
    super(target, source);

    this.target = target;

    // Runs after the parent has bound its fields; throws if the layout has no RelativeLayout with
    // this id.
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhotoShareLeftView target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMessage = null;

    super.unbind();
  }
}
