/*
 * ButterKnife binding for CommodityManagementActivity. It attaches a debounced click listener to
 * the add button that calls editCommodity, and unbind detaches it. No fields are injected, so only
 * the view is kept.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class CommodityManagementActivity_ViewBinding implements Unbinder {
  private CommodityManagementActivity target;

  private View editCommodityView;

  public CommodityManagementActivity_ViewBinding(final CommodityManagementActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the add button id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_add_commodity, "method 'editCommodity'");
    editCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCommodity();
      }
    });
  }

  @Override
  public void unbind() {
    CommodityManagementActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    editCommodityView.setOnClickListener(null);
    editCommodityView = null;
  }
}
