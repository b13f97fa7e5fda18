/*
 * Custom RelativeLayout that shows one shop as an icon, a name and a short introduction. The
 * constructors chain to the three-argument one, which inflates the layout into this view and binds
 * the child fields. setShopData can therefore be called once the view exists: it copies the shop's
 * icon, name and description into fields and pushes them into the children.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class PhotoShareShopView extends RelativeLayout {
    private String description;
    private String icon;
    @BindView(2131494030)
    ImageView ivShop;
    private String name;
    @BindView(2131495398)
    TextView tvIntroduce;
    @BindView(2131495450)
    TextView tvName;

    public PhotoShareShopView(Context context) {
        this(context, null);
    }

    public PhotoShareShopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoShareShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.view_photo_shop, this, true);
        // Binding must follow the inflate, because the child views it looks up exist only after
        // the layout has been attached to this view.
        ButterKnife.bind(this);
    }

    public void setShopData(ShopInfo shopInfo) {
        this.icon = shopInfo.getIcon();
        this.name = shopInfo.getName();
        this.description = shopInfo.getDescription();
        // The icon loads asynchronously from the shop's URL, with the default image shown until it
        // arrives.
        ImageRequestBuilder imageRequestBuilder = ImageUtils.with(this.ivShop.getContext()).setUrl(this.icon);
        imageRequestBuilder.placeholderRes = R.drawable.default_image;
        imageRequestBuilder.into(this.ivShop);
        this.tvName.setText(this.name);
        this.tvIntroduce.setMaxLines(2);
        // An empty or null description shows a fixed placeholder introduction; otherwise the same
        // prefix is followed by the description, capped at two lines.
        if (TextUtils.isEmpty(this.description)) {
            this.tvIntroduce.setText("简介：这家伙很懒...");
            return;
        }
        this.tvIntroduce.setText("简介：" + this.description);
    }
}
