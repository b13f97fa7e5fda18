/*
 * Shows one mall wardrobe item: its image, name, price, an optional struck-through original price,
 * a new mark and a bought mark. setData fills everything from a WardrobesEntity and keeps that
 * entity. While the view is attached it is registered with the default EventBus, so a later
 * UpDateMallItem for the same type and wardrobe id refreshes the price and bought mark in place.
 * formatPrice shortens large prices with the 万 and 亿 units.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.event.UpDateMallItem;
import com.ralrelio.xiaodupi.model.mall.MallItemModel;

import unnamed.ImageSizeUtil;
import unnamed.DrawableLoadCallback;
import de.greenrobot.event.EventBus;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class ShopRecommendMallItemView extends RelativeLayout {

    /**
     * Kept only to reach the inflater service in the constructor.
     */
    private Context                     context;
    @BindView(R.id.img_is_have)
    ImageView              imgIsHave;
    @BindView(R.id.img_clothes)
    ImageView              imgClothes;
    @BindView(R.id.tv_clothes_price)
    XDPTextView            tvClothesPrice;
    @BindView(R.id.tv_clothes_name)
    XDPTextView            tvClothesName;
    @BindView(R.id.iv_new_sign)
    ImageView              ivNewSign;
    @BindView(R.id.root_layout)
    RelativeLayout         rootLayout;
    @BindView(R.id.ll_price)
    LinearLayout           llPrice;
    @BindView(R.id.tv_origin_price)
    XDPTextView            tvOriginPrice;

    public ShopRecommendMallItemView(Context context) {
        this(context, null, 0);
    }


    public ShopRecommendMallItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shop_recommend_mall_item_view, this, true);
        ButterKnife.bind(this);

    }

    /**
     * Item last shown, replaced by matching update events. It is null until setData runs, and
     * onEvent ignores events until then.
     */
    private MallItemModel.WardrobesEntity wardrobe;

    public void setData(final MallItemModel.WardrobesEntity entity) {
        wardrobe = entity;
        // Without wardrobeInfo neither the image nor the name is touched, so a reused view keeps
        // the ones it had.
        if (entity.wardrobeInfo != null) {
            // The image loads asynchronously: the placeholder shows meanwhile, and the callback
            // sets the drawable on imgClothes when it arrives.
            ImageRequestBuilder request = ImageUtils.with(getContext()).setUrl(entity.wardrobeInfo.image).setCallback(new DrawableLoadCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onLoaded(Object object, String tag) {
                    Drawable clothesDrawable = (Drawable) object;
                    imgClothes.setImageDrawable(clothesDrawable);
                }
            });
            request.placeholderRes = R.drawable.mall_item_default_bg;
            request.load();
            tvClothesName.setText(entity.wardrobeInfo.showName);
        }

        // The new mark keeps its space when hidden (INVISIBLE), while the bought mark leaves the
        // layout (GONE) unless isBought is 1.
        ivNewSign.setVisibility(TextUtils.equals(entity.isNew, "1") ? VISIBLE : INVISIBLE);
        imgIsHave.setVisibility(entity.isBought == 1 ? VISIBLE : GONE);
        setOriginPrice(entity);
        setPrice(entity.price);
    }

    /**
     * The original price is shown only when originalPrice exists and differs from price as a
     * string, e.g. "1200" against "1000" gives the 原价 label with strike-through. A null or equal
     * value hides the view and clears its text.
     */
    private void setOriginPrice(MallItemModel.WardrobesEntity entity) {
        if (entity.originalPrice != null && !entity.originalPrice.equals(entity.price)) {
            tvOriginPrice.setVisibility(VISIBLE);
            String string = "原价" + formatPrice(entity.originalPrice);
            tvOriginPrice.setText(string);
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvOriginPrice.setText("");
            tvOriginPrice.setVisibility(GONE);

        }
    }

    private void setPrice(String price) {
        String newPrice = formatPrice(price);
        tvClothesPrice.setText(newPrice);
    }

    /**
     * price must be a non-null string holding a whole number, since Integer.valueOf throws
     * otherwise. Empty gives "0", and values up to 999999 are returned as is. Above that,
     * "1500000" becomes formatNumber(150.0, 1) + 万. From 99999500 on, "250000000" becomes
     * formatNumber(2.5, 1) + 亿.
     */
    private static String formatPrice(String price) {
        if (price.isEmpty()) {
            price = "0";
        } else {
            if (Integer.valueOf(price) >= 99999500) {
                price = ImageSizeUtil.formatNumber(Float.valueOf(price) / (float) 100000000, 1) + "亿";
            } else if (Integer.valueOf(price) > 999999) {
                price = ImageSizeUtil.formatNumber(Float.valueOf(price) / (float) 10000, 1) + "万";
            }
        }
        return price;
    }


    /**
     * Registration is tied to the window, so only attached views receive update events and the bus
     * does not hold detached ones.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This EventBus finds the handler by its name onEvent when register runs. A match needs both
     * type and wardrobeId to be equal. Only the price and the bought mark are refreshed; the
     * original price and the image stay as they were.
     */
    public void onEvent(UpDateMallItem msg) {
        if (wardrobe == null) {
            return;
        }
        if (wardrobe.type.equals(msg.wardrobesEntity.type) && wardrobe.wardrobeId.equals(msg.wardrobesEntity.wardrobeId)) {
            wardrobe = msg.wardrobesEntity;
            setPrice(wardrobe.price);
            imgIsHave.setVisibility(wardrobe.isBought == 1 ? VISIBLE : INVISIBLE);
        }
    }
}
