package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

/**
 * Finds the shop list, no-data panel and count label inside a CollectionShopItemView and writes
 * them into its fields, then clears them on unbind. All lookups are required and typed, so a
 * missing id or wrong class fails at construction. A second unbind throws because the target
 * reference is nulled first.
 */
public class CollectionShopItemView_ViewBinding implements Unbinder {
    private CollectionShopItemView target;

    public CollectionShopItemView_ViewBinding(CollectionShopItemView target, View source) {
        this.target = target;

        target.shopListView = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopListView'", RecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", RelativeLayout.class);
        target.storeCollectNumberTV = Utils.findRequiredViewAsType(source, R.id.tv_store_collect_number, "field 'storeCollectNumberTV'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectionShopItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopListView = null;
        target.noDataLayout = null;
        target.storeCollectNumberTV = null;
    }
}
