/*
 * Shows a shop list row that holds one ShopItemView, filled with the hot shop taken from a
 * ShopParent. The buy-goods listener is stored first and only handed over during setData, so
 * setBuyGoodsListener must be called before setData. A listener set later reaches the child only
 * on the next setData.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.shop.ShopInfo;
import com.ralrelio.xiaodupi.model.shop.ShopParent;

import unnamed.R;
import unnamed.ShopProductAdapter;

public class HotShopItemView extends LinearLayout {

    @BindView(R.id.root_rl)
    RelativeLayout rootRl;

    @BindView(R.id.view_shop_item)
    ShopItemView viewShopItem;

    private ShopProductAdapter.OnItemClickListener buyGoodsListener;

    @SuppressWarnings("unused")
    public HotShopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_hot_shop_item, this);
        ButterKnife.bind(this);
    }

    /**
     * If no listener was set, the child receives null.
     */
    public void setData(ShopParent dataItem) {
        ShopInfo mostHotShop = dataItem.getHotShop();
        viewShopItem.setData(mostHotShop, buyGoodsListener);
    }

    public void setBuyGoodsListener(ShopProductAdapter.OnItemClickListener buyGoodsListener) {
        this.buyGoodsListener = buyGoodsListener;
    }
}
