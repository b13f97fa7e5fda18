/*
 * Tablet version of the shop header, reusing the base header's views and adding a bound shop-name
 * label. bindShopInfo shows either the owned-shop widgets or the create-shop widgets. It then
 * either shows the shop's name and makes the outlook area open the edit-shop screen, or falls back
 * to a fixed title string.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.school.shop.EditShopActivity;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.R;

public class MyShopTableHeader extends MyShopBaseHeader {
    @BindView(2131495028)
    XDPTextView tvShopName;

    public MyShopTableHeader(Context context) {
        // Delegates through the private byte constructor to the three-argument one, with no
        // attributes and style 0.
        this(context, (byte) 0);
    }

    private MyShopTableHeader(Context context, byte unused) {
        this(context, null, 0);
    }

    public MyShopTableHeader(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_my_shop_header_table;
    }

    @Override
    public final void bindShopInfo(ShopInfo shopInfo, boolean z) {
        // Owned-shop views show when z is true, and the create-shop views show when it is false.
        this.rlIncome.setVisibility(z ? View.VISIBLE : View.GONE);
        this.rlShopCredit.setVisibility(z ? View.VISIBLE : View.GONE);
        this.shopOutlookLayout.setVisibility(z ? View.VISIBLE : View.GONE);
        this.createShopBtn.setVisibility(z ? View.GONE : View.VISIBLE);
        this.llOnShopCredit.setVisibility(z ? View.GONE : View.VISIBLE);
        this.tvNewShopProvision.setVisibility(z ? View.GONE : View.VISIBLE);
        if (z) {
            this.tvShopName.setText(shopInfo.name);
            // A new listener is attached on every call with z true. The false path does not remove
            // it, but it hides the outlook layout.
            this.shopOutlookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    getContext().startActivity(new Intent(getContext(), EditShopActivity.class));
                }
            });
            return;
        }
        // shopInfo is only read when z is true, so a null shopInfo is accepted on this path.
        this.tvShopName.setText(R.string.shop_my_shop);
    }
}
