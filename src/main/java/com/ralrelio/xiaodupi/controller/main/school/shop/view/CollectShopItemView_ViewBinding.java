/*
 * Fills the three view fields of a CollectShopItemView by looking up their ids in the given source
 * view, and clears them again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class CollectShopItemView_ViewBinding implements Unbinder {
  private CollectShopItemView target;

  public CollectShopItemView_ViewBinding(CollectShopItemView target, View source) {
    this.target = target;

    // Each lookup both finds the view and checks its type; the description string names the field
    // in the error if either fails.
    target.shopListView = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopListView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.storeCollectNumberTV = Utils.findRequiredViewAsType(source, R.id.tv_store_collect_number, "field 'storeCollectNumberTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectShopItemView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopListView = null;
    target.noDataLayout = null;
    target.storeCollectNumberTV = null;
  }
}
