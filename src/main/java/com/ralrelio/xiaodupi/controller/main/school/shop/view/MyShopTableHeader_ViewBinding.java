/*
 * Adds the shop-name label lookup to the base header binding for the tablet header. unbind clears
 * that label and then lets the parent clear its own views.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class MyShopTableHeader_ViewBinding extends MyShopBaseHeader_ViewBinding {
    private MyShopTableHeader target;

    public MyShopTableHeader_ViewBinding(MyShopTableHeader myShopTableHeader, View view) {
        // The parent lookups run first, so the base fields are set before this class binds its
        // own.
        super(myShopTableHeader, view);
        this.target = myShopTableHeader;
        myShopTableHeader.tvShopName = Utils.findRequiredViewAsType(view, R.id.shop_name, "field 'tvShopName'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        MyShopTableHeader myShopTableHeader = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (myShopTableHeader == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myShopTableHeader.tvShopName = null;
        super.unbind();
    }
}
