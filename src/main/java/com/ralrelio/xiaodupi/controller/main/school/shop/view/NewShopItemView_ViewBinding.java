/*
 * Resolves the four card slots of the product row from its inflated layout and clears them on
 * unbind. The first two slots are required lookups. Slots 3 and 4 are optional, so their fields
 * stay null when the layout lacks them, and NewShopItemView checks for that before using them.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class NewShopItemView_ViewBinding implements Unbinder {
    private NewShopItemView target;

    public NewShopItemView_ViewBinding(NewShopItemView newShopItemView, View view) {
        this.target = newShopItemView;
        newShopItemView.shopCommonItem1 = Utils.findRequiredViewAsType(view, R.id.shopCommonItem1, "field 'shopCommonItem1'", ShopCommonItem.class);
        newShopItemView.shopCommonItem2 = Utils.findRequiredViewAsType(view, R.id.shopCommonItem2, "field 'shopCommonItem2'", ShopCommonItem.class);
        // An optional lookup lets the phone layout, which has only two slots, bind without
        // failing.
        newShopItemView.shopCommonItem3 = Utils.findOptionalViewAsType(view, R.id.shopCommonItem3, "field 'shopCommonItem3'", ShopCommonItem.class);
        newShopItemView.shopCommonItem4 = Utils.findOptionalViewAsType(view, R.id.shopCommonItem4, "field 'shopCommonItem4'", ShopCommonItem.class);
    }

    @Override
    public void unbind() {
        NewShopItemView newShopItemView = this.target;
        // A repeated unbind throws because target is already null.
        if (newShopItemView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        newShopItemView.shopCommonItem1 = null;
        newShopItemView.shopCommonItem2 = null;
        newShopItemView.shopCommonItem3 = null;
        newShopItemView.shopCommonItem4 = null;
    }
}
