/*
 * Shows a horizontal strip of favourite shops with a count label, or a no-data panel when there
 * are none. The constructor inflates the layout, binds views, attaches an empty
 * CollectionShopAdapter and sets the no-data top margin, using a larger ratio on tablets. setData
 * hands the favourite list to that adapter and switches between the count label and the no-data
 * panel.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.shop.ShopParent;

import java.util.ArrayList;

import unnamed.CollectionShopAdapter;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ViewSizeUtils;

public class CollectionShopItemView extends RelativeLayout {
    @BindView(R.id.shop_list)
    RecyclerView shopListView;
    @BindView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.tv_store_collect_number)
    TextView storeCollectNumberTV;
    private CollectionShopAdapter adapter;
    /**
     * Used only as the denominator of the displayed count; nothing here limits the list to this
     * size.
     */
    private static int maxCollectCount = 10;
    private Context context;

    public CollectionShopItemView(Context context) {
        this(context, null);
    }

    public CollectionShopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionShopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_collect_item, this);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shopListView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list so the RecyclerView is usable before setData
        // supplies shops.
        adapter = new CollectionShopAdapter(new ArrayList(), this.context);
        shopListView.setAdapter(this.adapter);
        // The no-data panel's top margin ratio is 0.14 on tablets and 0.09 elsewhere.
        if (ScreenUtils.isTablet(this.getContext())) {
            ViewSizeUtils.setMarginRatios(this.noDataLayout, -1.0F, 0.14F, -1.0F, -1.0F);
        } else {
            ViewSizeUtils.setMarginRatios(this.noDataLayout, -1.0F, 0.09F, -1.0F, -1.0F);
        }

    }

    public void setData(ShopParent shopParent) {
        this.adapter.setNewData(shopParent.getFavoriteShops());
        // Example: 3 favourite shops show the text "3/10".
        this.storeCollectNumberTV.setText(shopParent.getFavoriteShops().size() + "/" + maxCollectCount);
        if (shopParent.getFavoriteShops().size() > 0) {
            // INVISIBLE rather than GONE keeps the panel's space in the layout while the list is
            // shown.
            this.noDataLayout.setVisibility(View.INVISIBLE);
            this.storeCollectNumberTV.setVisibility(View.VISIBLE);
        } else {
            this.noDataLayout.setVisibility(View.VISIBLE);
            this.storeCollectNumberTV.setVisibility(View.GONE);
        }

    }
}
