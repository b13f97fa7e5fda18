/*
 * Binds the tv_product_num TextView to the activity's productNum field. unbind nulls that field
 * and throws IllegalStateException if called twice.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class CommodityAllActivity_ViewBinding implements Unbinder {
  private CommodityAllActivity target;

  public CommodityAllActivity_ViewBinding(CommodityAllActivity target, View source) {
    this.target = target;

    // The view is required: a missing or wrong-typed tv_product_num fails at bind time.
    target.productNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'productNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CommodityAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNum = null;
  }
}
