/*
 * Binds the root layout and the nested ShopItemView of a HotShopItemView by id, checking each
 * view's type, and nulls both on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class HotShopItemView_ViewBinding implements Unbinder {
    private HotShopItemView target;

    public HotShopItemView_ViewBinding(HotShopItemView target, View source) {
        this.target = target;

        target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
        target.viewShopItem = Utils.findRequiredViewAsType(source, R.id.view_shop_item, "field 'viewShopItem'", ShopItemView.class);
    }

    @Override
    public void unbind() {
        HotShopItemView target = this.target;
        // Calling unbind again throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootRl = null;
        target.viewShopItem = null;
    }
}
