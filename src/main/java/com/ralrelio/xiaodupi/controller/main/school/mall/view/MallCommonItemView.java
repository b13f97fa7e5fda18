/*
 * A grid cell that shows one wardrobe entry. setData stores the entry and starts an image load
 * whose callback writes imgClothes. It also fills the name, badge and frame backgrounds, then sets
 * the owned mark and both prices through setOriginPrice and setPrice, which share formatPrice. The
 * stored entry is the state shared by setData, the image callback and onEvent. While attached to a
 * window the cell is registered on the default EventBus, so a matching UpDateMallItem can replace
 * the entry and refresh its price and owned mark.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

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

import unnamed.AppUtils;
import unnamed.DrawableLoadCallback;
import de.greenrobot.event.EventBus;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class MallCommonItemView extends RelativeLayout {

    private Context context;
    /**
     * Entry last bound by setData or replaced by onEvent; it stays null until the first setData,
     * and onEvent ignores events until then.
     */
    private MallItemModel.WardrobesEntity wardrobe;

    @BindView(R.id.tv_clothes_name)
    XDPTextView tvClothesName;
    @BindView(R.id.img_is_have)
    ImageView imgIsHave;
    @BindView(R.id.img_clothes)
    ImageView imgClothes;
    @BindView(R.id.iv_new_sign)
    ImageView ivNewSign;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    @BindView(R.id.tv_clothes_price)
    XDPTextView tvClothesPrice;

    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    @BindView(R.id.tv_origin_price)
    XDPTextView tvOriginPrice;

    public MallCommonItemView(Context context) {
        this(context, null);
    }

    private MallCommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallCommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.mall_common_item_view, this, true);
        ButterKnife.bind(this);
    }
    /**
     * This must run on the main thread. The image callback writes imgClothes later and is dropped
     * if the cell has since been rebound to another image.
     */
    public void setData(final MallItemModel.WardrobesEntity wardrobe) {
        this.wardrobe = wardrobe;
        // When wardrobeInfo is null, the image, name, badge and backgrounds are left untouched, so
        // a reused cell keeps what it last showed there.
        if (wardrobe.wardrobeInfo != null) {
            ImageRequestBuilder imageRequestBuilder =
                    ImageUtils.with(this.getContext()).load(wardrobe.wardrobeInfo.image).setCallback(new DrawableLoadCallback() {
                        @Override
                        public final void onStart() {
                        }

                        @Override
                        public final void onLoaded(Object result, String url) {
                            // A rebind to a different entry whose image URL is the same still lets
                            // this drawable through, because only a differing or missing image
                            // rejects it.
                            MallItemModel.WardrobesEntity current = MallCommonItemView.this.wardrobe;
                            if (current != wardrobe && (current.wardrobeInfo == null
                                    || !TextUtils.equals(current.wardrobeInfo.image, wardrobe.wardrobeInfo.image))) {
                                return;
                            }
                            Drawable resource = (Drawable) result;
                            imgClothes.setImageDrawable(resource);
                        }
                    });
            imageRequestBuilder.placeholderRes = R.drawable.mall_item_default_bg;
            imageRequestBuilder.load();
            tvClothesName.setText(wardrobe.wardrobeInfo.showName);
            // type must be non-null. Only the exact string "mall_new" shows the badge and picks
            // the highlighted frame and price strip; any other type gets the plain frame and a
            // transparent strip.
            ivNewSign.setVisibility(wardrobe.type.equals("mall_new") ? VISIBLE : INVISIBLE);
            rootLayout.setBackgroundResource(wardrobe.type.equals("mall_new")? R.drawable.sc_item_jingxuankuang : R.drawable.sc_image_putongkuang);
            llPrice.setBackgroundResource(wardrobe.type.equals("mall_new")? R.drawable.sc_item_jingxuanmizikuang : R.drawable.transparent);
        }
        // This runs even without wardrobeInfo. isBought must be exactly 1 to show the owned mark;
        // any other value makes it GONE.
        imgIsHave.setVisibility(wardrobe.isBought == 1?VISIBLE:GONE);

        setOriginPrice(wardrobe);
        setPrice(wardrobe.price);
    }

    private void setOriginPrice(MallItemModel.WardrobesEntity wardrobe) {
        // The prices are compared as strings. An original of "1200" against a price of "1000"
        // shows a struck-through "原价1200", while a null or equal original hides the view.
        if (wardrobe.originalPrice != null && !wardrobe.originalPrice.equals(wardrobe.price)) {
            tvOriginPrice.setText("原价"+formatPrice(wardrobe.originalPrice));
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginPrice.setVisibility(VISIBLE);
        } else {
            tvOriginPrice.setVisibility(GONE);
        }
    }

    private void setPrice(String price) {
        tvClothesPrice.setText(formatPrice(price));
    }

    private static String formatPrice(String price) {
        // price must be non-null. An empty price becomes "0", and any other value must parse as an
        // int, or Integer.valueOf throws NumberFormatException.
        if (price.isEmpty()) {
            price = "0";
        } else if (Integer.valueOf(price).intValue() >= 99999500) {
            price = AppUtils.formatNumber(Float.valueOf(price).floatValue() / 1.0E8f , 1) + "亿";
        } else if (Integer.valueOf(price).intValue() > 999999) {
            price = AppUtils.formatNumber(Float.valueOf(price).floatValue() / 10000.0f, 1) + "万";
        }
        return price;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so only cells in a window receive
        // UpDateMallItem, and a detached cell is not held by the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted UpDateMallItem. An entry matches on both type and
     * wardrobeId, which must be non-null on the bound entry. Only the price and the owned mark are
     * refreshed, and an entry that is not bought is made INVISIBLE, so it keeps its space.
     */
    public void onEvent(UpDateMallItem event){
        if (wardrobe != null && wardrobe.type.equals(event.wardrobesEntity.type) && wardrobe.wardrobeId.equals(event.wardrobesEntity.wardrobeId)) {
            wardrobe = event.wardrobesEntity;
            setPrice(wardrobe.price);
            imgIsHave.setVisibility(wardrobe.isBought == 1?VISIBLE:INVISIBLE);
        }
    }
}
