/*
 * Lists shops with CollectShopSingleItem rows, following the same pattern as
 * CollectionShopItemAdapter. Each holder is created around a fresh item view, and rows are filled
 * by passing the ShopInfo to setData.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectShopSingleItem;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import java.util.List;

/**
 * 商店Adapter
 */
public class ShopAdapter extends BaseQuickAdapter<ShopInfo, BaseViewHolder> {

    private Context context;

    public ShopAdapter(List<ShopInfo> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // parent and viewType are unused, so every row gets the same kind of view.
        return new BaseViewHolder(new CollectShopSingleItem(context));
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfo item) {
        bindShopSingleItem(helper, item);
    }

    /**
     * The cast relies on onCreateDefViewHolder. A subclass that creates a different view type
     * there must also override this method.
     */
    protected void bindShopSingleItem(BaseViewHolder helper, ShopInfo item) {
        ((CollectShopSingleItem) helper.convertView).setData(item);
    }
}
