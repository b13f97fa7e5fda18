/*
 * Butter Knife binding for GirlView. The constructor looks up both RelativeLayouts in source by id
 * and writes them into GirlView's fields, throwing if either is missing or of another type. unbind
 * may run only once: it clears target, so a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.GirlView.Design;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Binds mineBodyView and singleView for GirlView, and unbind() clears them.
 */
public class GirlView_ViewBinding implements Unbinder {
  private GirlView target;

  public GirlView_ViewBinding(GirlView target, View source) {
    this.target = target;

    target.mineBodyView = Utils.findRequiredViewAsType(source, R.id.mine_body_view, "field 'mineBodyView'", RelativeLayout.class);
    target.singleView = Utils.findRequiredViewAsType(source, R.id.single_view, "field 'singleView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GirlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineBodyView = null;
    target.singleView = null;
  }
}
