/*
 * Row in the order list showing a product image, its name, the order price and a state button
 * driven by the order. The constructor inflates and binds the layout, then sizes the window area
 * and the image from the screen width. setData stores the order and fills each view from it.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.model.shop.Order;

import unnamed.R;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ReportHelper;
import unnamed.ViewSizeUtils;

public class OrderItemView extends RelativeLayout {
    @BindView(2131493347)
    ImageView contentImg;
    @BindView(2131493620)
    TextView goldText;
    private Order order;
    @BindView(2131494346)
    TextView nameText;
    @BindView(2131495118)
    StateButton stateButton;
    @BindView(2131495823)
    RelativeLayout windowLayout;

    public OrderItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(getContext()).inflate(R.layout.view_order_item, this);
        ButterKnife.bind(this);
        // The window layout is sized with factor 0.3 of screen width and -1 as its second factor.
        // The image uses 0.25 for both.
        ViewSizeUtils.setSizeByScreenWidth(this.windowLayout, 0.3f, -1.0f);
        ViewSizeUtils.setSizeByScreenWidth(this.contentImg, 0.25f, 0.25f);
    }

    public void setData(Order order) {
        this.order = order;
        this.goldText.setText(String.valueOf(this.order.price));
        // order.productInfo is read without a check, so each order passed in must carry product
        // info.
        this.nameText.setText(this.order.productInfo.name);
        this.stateButton.setData(this.order);
        // When the report helper says this item's image should be hidden, a fixed placeholder is
        // shown and no image is loaded.
        if (ReportHelper.getInstance().shouldHideImage(getContext(), order.itemId)) {
            this.contentImg.setImageResource(R.drawable.jb_image_zhanwei);
            return;
        }
        ImageRequestBuilder request = ImageLoader.with(getContext()).load(order.productInfo.firstImageUrl);
        request.placeholderRes = R.drawable.default_image;
        request.into(this.contentImg);
    }
}
