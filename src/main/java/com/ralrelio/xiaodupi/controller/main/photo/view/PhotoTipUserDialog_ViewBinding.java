/*
 * Binds PhotoTipUserDialog's pull-to-refresh frame, root layout, grid and title to views looked up
 * by id in the dialog's layout, casting each to its field type. unbind clears those fields again.
 * No click listeners are attached, so unbind only sets the fields to null.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.PtrClassicFrameLayout;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import unnamed.R;

public class PhotoTipUserDialog_ViewBinding implements Unbinder {
  private PhotoTipUserDialog target;

  public PhotoTipUserDialog_ViewBinding(PhotoTipUserDialog target, View source) {
    this.target = target;

    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.test_grid_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.test_grid_view, "field 'gridView'", GridViewWithHeaderAndFooter.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoTipUserDialog target = this.target;
    // Unbinding twice fails here because the first call nulls target; the local copy still lets
    // that first call clear the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.rootView = null;
    target.gridView = null;
    target.tvTitle = null;
  }
}
