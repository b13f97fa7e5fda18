/*
 * Binds ShopActivity's search text field and wires the search row's clicks to clickSearch through
 * a debouncing listener. unbind clears both the field and the listener.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class ShopActivity_ViewBinding implements Unbinder {
    private ShopActivity target;

    private View rlSearchView;

    public ShopActivity_ViewBinding(final ShopActivity target, View source) {
        this.target = target;

        View view;
        target.tvShopSearch = Utils.findRequiredViewAsType(source, R.id.tv_shop_search, "field 'tvShopSearch'", TextView.class);
        {
            view = Utils.findRequiredView(source, R.id.rl_search, "method 'clickSearch'");
            rlSearchView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clickSearch();
                }
            });
        }
    }

    @Override
    public void unbind() {
        ShopActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopSearch = null;

        rlSearchView.setOnClickListener(null);
        rlSearchView = null;
    }
}
