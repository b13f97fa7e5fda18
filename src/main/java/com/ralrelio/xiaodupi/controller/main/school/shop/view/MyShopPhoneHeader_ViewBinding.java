/*
 * Binds three more views of the phone shop header on top of the parent header binding. The
 * constructor runs the parent lookups first, then resolves the credit row, the shop name label and
 * the decoration layout from the inflated view. unbind clears these fields and then hands off to
 * the parent.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class MyShopPhoneHeader_ViewBinding extends MyShopBaseHeader_ViewBinding {
    private MyShopPhoneHeader target;

    public MyShopPhoneHeader_ViewBinding(MyShopPhoneHeader myShopPhoneHeader, View view) {
        super(myShopPhoneHeader, view);
        this.target = myShopPhoneHeader;
        myShopPhoneHeader.rlCredit = Utils.findRequiredViewAsType(view, R.id.rl_credit, "field 'rlCredit'", RelativeLayout.class);
        myShopPhoneHeader.tvShopName = Utils.findRequiredViewAsType(view, R.id.shop_name, "field 'tvShopName'", XDPTextView.class);
        myShopPhoneHeader.shopDeco = Utils.findRequiredViewAsType(view, R.id.shop_deco, "field 'shopDeco'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyShopPhoneHeader myShopPhoneHeader = this.target;
        // A second unbind call throws here, because the first call set target to null.
        if (myShopPhoneHeader == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myShopPhoneHeader.rlCredit = null;
        myShopPhoneHeader.tvShopName = null;
        myShopPhoneHeader.shopDeco = null;
        // The parent's fields are cleared after this class's own, which reverses the constructor's
        // order.
        super.unbind();
    }
}
