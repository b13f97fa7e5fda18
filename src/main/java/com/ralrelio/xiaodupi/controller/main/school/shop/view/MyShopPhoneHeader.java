/*
 * Phone variant of the shop header. It supplies its own layout and widens the decoration area to
 * 65% of the screen width. In bindShopInfo it shows the income and credit rows plus the shop's
 * name for an owner; otherwise it shows the create button, the credit info and the provision text
 * with a fixed title.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.school.shop.EditShopActivity;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.R;
import unnamed.ViewSizeUtils;

public class MyShopPhoneHeader extends MyShopBaseHeader {

    @BindView(R.id.rl_credit)
    public RelativeLayout rlCredit;

    @BindView(R.id.shop_deco)
    public RelativeLayout shopDeco;

    /**
     * This view is bound by a raw numeric id rather than an R.id name.
     */
    @BindView(2131495028)
    XDPTextView tvShopName;

    public MyShopPhoneHeader(Context context) {
        this(context, (AttributeSet) null);
    }

    private MyShopPhoneHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyShopPhoneHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after the base constructor has inflated the layout and bound the views, so
        // shopDeco is already set.
        ViewSizeUtils.setSizeByScreenWidth(shopDeco, 0.65f, -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_my_shop_header_phone;
    }

    @Override
    public void bindShopInfo(ShopInfo shopInfo, boolean isOwn) {
        // The visibilities come in opposite sets: isOwn true shows three rows and hides the create
        // button, credit info and provision text, and false does the reverse.
        rlIncome.setVisibility(isOwn ? VISIBLE : GONE);
        rlShopCredit.setVisibility(isOwn ? VISIBLE : GONE);
        rlCredit.setVisibility(isOwn ? VISIBLE : GONE);
        createShopBtn.setVisibility(isOwn ? GONE : VISIBLE);
        llOnShopCredit.setVisibility(isOwn ? GONE : VISIBLE);
        tvNewShopProvision.setVisibility(isOwn ? GONE : VISIBLE);

        // Only the owner branch reads shopInfo. In that branch, tapping the shop picture opens
        // EditShopActivity.
        if (isOwn) {
            tvShopName.setText(shopInfo.name);
            shopOutlookLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), EditShopActivity.class));
                }
            });
        } else {
            tvShopName.setText(R.string.shop_my_shop);
        }
    }
}
