/*
 * Shows one favourite shop as a card with an owner avatar, shop icon and name. Layout sizes and
 * margins are set as ratios of screen width once, in the constructor. setData fills the views from
 * a ShopInfo and applies the same custom-cover rounding rule as the single shop card. A tap on the
 * shop image opens OtherShopActivity for that shop's id.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.controller.main.school.shop.OtherShopActivity;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.DensityUtil;
import unnamed.IconUtils;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ViewSizeUtils;

public class CollectionShopItem extends RelativeLayout {
    @BindView(R.id.avatar)
    public RoundedAvatarView avatar;
    @BindView(R.id.avatar_layout)
    RelativeLayout avatarLayout;
    @BindView(R.id.shop_img)
    public RoundedImageView shopImg;
    @BindView(R.id.store_cover_RL)
    RelativeLayout storeCoverRL;
    @BindView(R.id.shop_name)
    public TextView shopName;
    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    @BindView(R.id.iv_store_cover_custom)
    public ImageView coverCustomIV;
    public ShopInfo shopInfo;
    /**
     * Kept so the click handler can start the activity from the context the view was created with.
     */
    private Context context;

    public CollectionShopItem(Context context) {
        this(context, (AttributeSet)null);
    }

    private CollectionShopItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionShopItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(this.getContext(), R.layout.view_collection_shop_item, this);
        ButterKnife.bind(this);
        // Ratios are applied after binding, since the helpers need the bound views. The image and
        // cover frame get square ratios of 0.26 and 0.22.
        ViewSizeUtils.setSizeByScreenWidth(this.shopImg, 0.26F, 0.26F);
        ViewSizeUtils.setSizeByScreenWidth(this.storeCoverRL, 0.22F, 0.22F);
        ViewSizeUtils.setMarginRatios(this.rlStore, 0.0F, -1.0F, 0.01F, -1.0F);
    }

    /**
     * Both ids route here, but only the shop image starts navigation; an avatar tap does nothing
     * in this method.
     */
    @OnClick({R.id.shop_img, R.id.avatar})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.shop_img) {
            Intent intent = new Intent(this.getContext(), OtherShopActivity.class);
            // Relies on setData having run, since shopInfo is null until then.
            intent.putExtra("shopId", this.shopInfo.id);
            this.context.startActivity(intent);
        }

    }

    /**
     * Order matters only in that shopInfo is stored first, so a click after this call opens the
     * shop now shown.
     */
    public final void setData(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        this.shopName.setText(shopInfo.name);
        this.avatar.setUserInfo(shopInfo.userInfo);
        ImageRequestBuilder imageRequestBuilder = ImageUtils.with(this.getContext()).load(shopInfo.icon);
        imageRequestBuilder.placeholderRes = R.drawable.shop_normal;
        imageRequestBuilder.into(this.shopImg);
        if (IconUtils.isCustomCover(shopInfo.icon)) {
            this.coverCustomIV.setVisibility(View.VISIBLE);
            // Same rule as the single shop card: 4% of screen width for custom covers, square
            // corners otherwise, reset on every call so reused cards do not keep old corners.
            this.shopImg.setCornerRadius((float) (0.04 * ScreenUtils.getScreenWidth(this.getContext())));
        } else {
            this.coverCustomIV.setVisibility(View.GONE);
            this.shopImg.setCornerRadius(0.0F);
        }

    }
}
