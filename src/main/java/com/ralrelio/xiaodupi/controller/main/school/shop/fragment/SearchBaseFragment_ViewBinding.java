/*
 * Finds the search list and the empty image inside a SearchBaseFragment's root view and writes
 * them into its fields, then nulls them on unbind. Both lookups are required and typed, so a
 * missing id or wrong class fails at bind time. A second unbind throws, since the target reference
 * is cleared first.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import unnamed.R;

public class SearchBaseFragment_ViewBinding implements Unbinder {
    private SearchBaseFragment target;

    public SearchBaseFragment_ViewBinding(SearchBaseFragment target, View source) {
        this.target = target;

        target.shopListView = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'shopListView'", LRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchBaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopListView = null;
        target.emptyView = null;
    }
}
