/*
 * Inflates a single shop card and fills it from a ShopInfo, showing the shop name, loading the
 * icon with a placeholder and passing the score to the grade view. When the icon counts as a
 * custom cover, the card shows the cover overlay and rounds the image corners in proportion to
 * screen width. Otherwise it hides the overlay and uses square corners. setData may be called
 * again to reuse the card for another shop.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.DensityUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.IconUtils;
import unnamed.R;
import unnamed.ScreenUtils;

public class CollectShopSingleItem extends RelativeLayout {
    @BindView(R.id.shop_img)
    public RoundedImageView shopImg;
    @BindView(R.id.grade_view)
    GradeView gradeView;
    @BindView(R.id.product_name)
    TextView productName;//店铺名称
    @BindView(R.id.iv_store_cover_custom)
    ImageView coverCustomIV;
    /**
     * Keeps the shop last passed to setData; nothing in this class reads it afterwards.
     */
    private ShopInfo shopInfo;

    public CollectShopSingleItem(Context context) {
        this(context, (AttributeSet)null);
    }

    private CollectShopSingleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectShopSingleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_single_shop_item, this);
        // Binding after inflating lets ButterKnife find the four ids among the children just
        // added.
        ButterKnife.bind(this);
    }

    public void setData(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        this.productName.setText(shopInfo.name);
        ImageRequestBuilder imageRequestBuilder = ImageUtils.with(this.getContext()).load(shopInfo.icon);
        // Shown in place of the icon until the load finishes.
        imageRequestBuilder.placeholderRes = R.drawable.shop_normal;
        imageRequestBuilder.into(this.shopImg);
        if (IconUtils.isCustomCover(shopInfo.icon)) {
            this.coverCustomIV.setVisibility(View.VISIBLE);
            // Radius is 4% of screen width in pixels, e.g. 0.04 × 1080 = 43.2.
            this.shopImg.setCornerRadius((float) (0.04 * ScreenUtils.getScreenWidth(this.getContext())));
        } else {
            this.coverCustomIV.setVisibility(View.GONE);
            // The radius is reset explicitly because a reused card may still hold the rounded
            // corners from a custom-cover shop.
            this.shopImg.setCornerRadius(0.0F);
        }
        this.gradeView.setGoodAndBadComment(shopInfo.score);
    }
}
