/*
 * Shows one product as a tile with an image, a name and a price. The constructor inflates the
 * tile's layout into this view, binds the three child views, and sizes the image and the name from
 * the screen width. setData then fills the views from a ProductInfo, using a fixed placeholder
 * drawable instead of the product's first image when ReportHelper asks for one for that product
 * id.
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

import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.ReportHelper;
import unnamed.R;
import unnamed.ViewSizeUtils;

public class ProductSingleView extends RelativeLayout {
    private ProductInfo productInfo;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.content_img)
    ImageView contentImg;
    @BindView(R.id.name)
    TextView name;

    public ProductSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_new_shop_single_item, this);
        // Binding has to come after inflation, because the bound ids only exist in this view's
        // hierarchy once the layout has been inflated into it.
        ButterKnife.bind(this);

        // The image gets the same 0.37 screen-width factor for both arguments, so it stays square.
        ViewSizeUtils.setSizeByScreenWidth(contentImg, 0.37f, 0.37f);
        ViewSizeUtils.setSizeByScreenWidth(name, 0.32f, -1.0f);
    }

    public void setData(ProductInfo productInfo) {
        this.productInfo = productInfo;
        // productInfo must not be null, because its id is read before any view is touched.
        if (ReportHelper.getInstance().needPlaceholder(getContext(), productInfo.getId())) {
            contentImg.setImageResource(R.drawable.jb_image_zhanwei);
        } else {
            ImageRequestBuilder request = ImageUtils.with(getContext()).load(this.productInfo.firstImageUrl);
            request.placeholderRes = R.drawable.default_image;
            request.into(contentImg);
        }
        name.setText(this.productInfo.name);
        // Concatenating with an empty string hands setText the price's string form.
        moneyText.setText(this.productInfo.price + "");
    }
}
