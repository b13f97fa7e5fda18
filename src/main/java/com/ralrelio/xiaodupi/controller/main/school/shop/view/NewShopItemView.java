/*
 * Row of product cards showing a shop's hot products, two on phones and up to four on tablets. The
 * constructor inflates the layout for the device, binds the card slots and puts the slots in use
 * into an ordered list with a shared style and margins. setData fills slot i with product i and
 * hides any leftover slots. Each card click is passed with its product to the listener set by
 * setBuyGoodsListener.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.shop.ProductInfo;
import com.ralrelio.xiaodupi.model.shop.ShopParent;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.ShopProductAdapter.OnItemClickListener;

public class NewShopItemView extends RelativeLayout {
    private OnItemClickListener listener;
    @BindView(2131495020)
    ShopCommonItem shopCommonItem1;
    @BindView(2131495021)
    ShopCommonItem shopCommonItem2;
    @BindView(2131495022)
    ShopCommonItem shopCommonItem3;
    @BindView(2131495023)
    ShopCommonItem shopCommonItem4;
    private List<ShopCommonItem> items = null;
    /**
     * Field initializers run after the RelativeLayout super constructor but before initChildViews,
     * so padMode is already set when the layout is chosen.
     */
    private boolean padMode = DeviceUtils.isPad(getContext());

    public NewShopItemView(Context context) {
        this(context, (byte) 0);
    }

    private NewShopItemView(Context context, byte unused) {
        this(context, null, 0);
    }

    public NewShopItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initChildViews();
    }

    private void initChildViews() {
        LayoutInflater.from(getContext()).inflate(this.padMode ? R.layout.view_new_shop_item_pad : R.layout.view_new_shop_item, this);
        ButterKnife.bind(this);
        this.items = new ArrayList();
        this.items.add(this.shopCommonItem1);
        this.items.add(this.shopCommonItem2);
        // The pad layout has two extra optional slots
        if (this.padMode && this.shopCommonItem3 != null && this.shopCommonItem4 != null) {
            this.items.add(this.shopCommonItem3);
            this.items.add(this.shopCommonItem4);
        }
        for (int i = 0; i < this.items.size(); i++) {
            ShopCommonItem shopCommonItem = this.items.get(i);
            shopCommonItem.applyStyle(true, 0.32f, true, true);
            // The left, top and right margins are 8dp each, and the bottom margin is 0.
            shopCommonItem.setRootMargins(DensityUtils.dpToPx(getContext(), 8.0f), DensityUtils.dpToPx(getContext(), 8.0f), DensityUtils.dpToPx(getContext(), 8.0f), 0);
        }
    }

    /**
     * With null or short hot products, extra slots become INVISIBLE, keeping their space so
     * the row layout stays fixed.
     */
    public void setData(final ShopParent shopParent) {
        for (int i = 0; i < this.items.size(); i++) {
            final ShopCommonItem shopCommonItem = this.items.get(i);
            // Example: with four slots and three hot products, slots 0 to 2 get products and slot
            // 3 becomes invisible.
            if (shopParent.getHotProducts() == null || i >= shopParent.getHotProducts().size()) {
                shopCommonItem.setVisibility(View.INVISIBLE);
            } else {
                // Visibility is reset to VISIBLE because a slot hidden by an earlier call may now
                // have a product.
                shopCommonItem.setVisibility(View.VISIBLE);
                final ProductInfo productInfo = shopParent.getHotProducts().get(i);
                shopCommonItem.setData(productInfo);
                shopCommonItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // listener is read at click time, so a listener set after setData still
                        // gets clicks. With none set, clicks do nothing.
                        if (listener != null) {
                            listener.onItemClick(shopCommonItem, productInfo);
                        }
                    }
                });
            }
        }
    }

    public void setBuyGoodsListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
