/*
 * Dialog that shows one collected shop in a CollectionShopItemView. The caller sets shopParent and
 * topMargin before the view is created. onCreateView binds the views, sets the margins and pushes
 * shopParent in, and onDestroyView unbinds them.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.fragment;

import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectionShopItemView;
import com.ralrelio.xiaodupi.model.shop.ShopParent;

import unnamed.R;
import unnamed.BaseDialogFragment;
import unnamed.ScreenUtils;
import unnamed.ViewSizeUtils;

public class CollectionShopFragment extends BaseDialogFragment{
    Unbinder unbinder;

    @BindView(R.id.collectionShopItemView)
    CollectionShopItemView collectionShopItemView;

    @BindView(R.id.rl_collected_store)
    PercentRelativeLayout rlCollectedStore;

    @BindView(R.id.rl_collection)
    RelativeLayout rlCollection;

    public ShopParent shopParent;
    public int topMargin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_shop;
    }

    /**
     * Does nothing until the views are bound, and the argument is not stored. A call before
     * onCreateView is therefore lost; onCreateView later passes the shopParent field instead.
     */
    public void setShopData(ShopParent shopParent){
        if (collectionShopItemView != null)
            collectionShopItemView.setData(shopParent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        // Tablets get a smaller ratio for the last margin argument, 0.015 against 0.025 on phones.
        if (ScreenUtils.isPad(getContext())) {
            ViewSizeUtils.setMarginRatios(rlCollection, 0, -1, -1, 0.015f);
        } else {
            ViewSizeUtils.setMarginRatios(rlCollection, 0, -1, -1, 0.025f);
        }
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) rlCollectedStore.getLayoutParams();
        // topMargin is used directly as a layout margin, so the caller supplies it in pixels; the
        // left, right and bottom margins are reset to 0.
        layoutParams.setMargins(0, topMargin, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlCollectedStore.setLayoutParams(layoutParams);

        setShopData(shopParent);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
