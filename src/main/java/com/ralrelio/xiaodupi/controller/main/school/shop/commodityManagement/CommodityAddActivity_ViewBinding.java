/*
 * Adds to the base form bindings a debouncing click listener on right_btn that calls
 * editCommodity. unbind clears that listener and its view reference before delegating to the base,
 * and a second unbind call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class CommodityAddActivity_ViewBinding extends BaseCommodityEditActivity_ViewBinding {
  private CommodityAddActivity target;

  private View rightBtnView;

  public CommodityAddActivity_ViewBinding(final CommodityAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'editCommodity'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCommodity();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so repeating it is rejected.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    super.unbind();
  }
}
