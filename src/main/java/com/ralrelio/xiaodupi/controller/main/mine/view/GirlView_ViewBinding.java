/*
 * Binds GirlView's singleView field to the single_view child found under source and clears it
 * again on unbind; a second unbind throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class GirlView_ViewBinding implements Unbinder {
  private GirlView target;

  public GirlView_ViewBinding(GirlView target, View source) {
    this.target = target;

    target.singleView = Utils.findRequiredViewAsType(source, R.id.single_view, "field 'singleView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GirlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleView = null;
  }
}
