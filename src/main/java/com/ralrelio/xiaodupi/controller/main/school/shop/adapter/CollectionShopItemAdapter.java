/*
 * Lists a user's favourite shops. Every row holder wraps a new CollectionShopItem, and each
 * ShopInfo is handed to that view's setData when its row is bound.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectionShopItem;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import java.util.List;

/**
 * 个人收藏
 */
public class CollectionShopItemAdapter extends BaseQuickAdapter<ShopInfo, BaseViewHolder> {

    /**
     * Kept to build item views, because onCreateDefViewHolder ignores both parent and viewType.
     */
    private Context context;

    public CollectionShopItemAdapter(List<ShopInfo> data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new CollectionShopItem(context));
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfo item) {
        // The cast in bindCollectionShopItem holds only because onCreateDefViewHolder builds every
        // holder around a CollectionShopItem.
        bindCollectionShopItem(helper, item);
    }

    /**
     * Each row shows one favourite shop; the tile has no end-of-list styling.
     */
    protected void bindCollectionShopItem(BaseViewHolder helper, ShopInfo item) {
        ((CollectionShopItem) helper.convertView).setData(item);
    }
}
