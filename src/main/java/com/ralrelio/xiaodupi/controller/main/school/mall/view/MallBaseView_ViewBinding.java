/*
 * Binding for MallBaseView. It finds the RecyclerView with id recycle_view in the source view and
 * stores it in the target, and unbind clears it again.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class MallBaseView_ViewBinding implements Unbinder {
  private MallBaseView target;

  public MallBaseView_ViewBinding(MallBaseView target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override public void unbind() {
    MallBaseView target = this.target;
    // Unbind works only once, and a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
