/*
 * Shows the user's favourite shops as a horizontal list together with a count against a fixed
 * limit, or a no-data layout when there are none. The constructor inflates the layout, binds the
 * views and installs an adapter holding an empty list. Later calls to setData replace the
 * adapter's contents and toggle which layout is visible.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.main.school.shop.ShopActivity;
import com.ralrelio.xiaodupi.model.shop.ShopParent;

import java.util.ArrayList;

import com.ralrelio.xiaodupi.controller.main.school.shop.adapter.CollectionShopItemAdapter;

/**
 * 类的介绍：收藏的商店列表
 */

public class CollectShopItemView extends RelativeLayout implements ShopActivity.ShopDataReceiver {
    @BindView(R.id.shop_list)
    RecyclerView shopListView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.tv_store_collect_number)
    TextView storeCollectNumberTV;

    private CollectionShopItemAdapter adapter;
    private Context context;
    /**
     * Fixed limit shown after the slash in the counter text; nothing here enforces it.
     */
    private static int maxCollectCount = 10;

    public CollectShopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflation has to come before binding, because the bound fields are found among the
        // children it adds.
        LayoutInflater.from(getContext()).inflate(R.layout.view_collect_item, this);
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shopListView.setLayoutManager(layoutManager);
        // The adapter starts empty so the list has one before any data arrives; setData swaps in
        // the real items.
        adapter = new CollectionShopItemAdapter(new ArrayList<>(), context);
        shopListView.setAdapter(adapter);
    }

    @Override
    public void setData(ShopParent parent) {
        adapter.setNewData(parent.getFavoriteShops());
        // For example, three favourites give the text "3/10".
        storeCollectNumberTV.setText(parent.getFavoriteShops().size() + "/" + maxCollectCount);
        if (parent.getFavoriteShops().size() > 0) {
            noDataLayout.setVisibility(INVISIBLE);
            storeCollectNumberTV.setVisibility(VISIBLE);
        } else {
            noDataLayout.setVisibility(VISIBLE);
            storeCollectNumberTV.setVisibility(GONE);

        }
    }

}
