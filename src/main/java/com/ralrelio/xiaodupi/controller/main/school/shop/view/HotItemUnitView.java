/*
 * Shows one product tile made of a square image sized from the screen width, a price and a name.
 * The constructor sizes the image and the name once. setData fills them from a ProductInfo and
 * swaps in a fixed image when the product has been reported.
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

import unnamed.R;
import unnamed.DeviceUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ReportHelper;
import unnamed.ViewSizeUtils;

public class HotItemUnitView extends RelativeLayout {

    @BindView(R.id.content_img)
    ImageView contentImg;

    @BindView(R.id.gold_text)
    TextView goldTextView;

    @BindView(R.id.name)
    TextView nameText;

    private ProductInfo product;

    @SuppressWarnings("unused")
    public HotItemUnitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_hot_item_unit, this);
        ButterKnife.bind(this);

        // The image is a square 27% of the screen width, with 1.6% margins on the top, left and
        // right. On a 1080 px screen that gives a 291 px square with 17 px margins.
        int cardWidth = DeviceUtils.getScreenWidth(getContext());
        int contentImgWidth = (int) (0.27 * cardWidth);
        int contentMargin = (int) (0.016 * cardWidth);
        RelativeLayout.LayoutParams contentImgLayoutParams = (RelativeLayout.LayoutParams) contentImg.getLayoutParams();
        contentImgLayoutParams.width = contentImgWidth;
        contentImgLayoutParams.height = contentImgWidth;
        contentImgLayoutParams.topMargin = contentMargin;
        contentImgLayoutParams.leftMargin = contentMargin;
        contentImgLayoutParams.rightMargin = contentMargin;
        contentImg.setLayoutParams(contentImgLayoutParams);

        // Sets the name's width to 27.4% of the screen width, close to the image's 27%.
        ViewSizeUtils.setSizeByScreenWidth(nameText, 0.274f, -1);
    }

    /**
     * product must be non-null, because its fields are read right away. It is also stored in the
     * product field.
     */
    public void setData(ProductInfo product) {
        this.product = product;
        // A reported product shows the local placeholder and skips the network load. Any other
        // product loads firstImageUrl, with default_image shown until the load finishes.
        if (ReportHelper.getInstance().isReported(getContext(), product.getId())) {
            contentImg.setImageResource(R.drawable.jb_image_zhanwei);
        } else {
            ImageRequestBuilder imageRequest = ImageLoader.with(getContext()).load(product.firstImageUrl);
            imageRequest.placeholderRes = R.drawable.default_image;
            imageRequest.into(contentImg);
        }
        goldTextView.setText(String.valueOf(product.price));
        nameText.setText(String.valueOf(product.name));
    }
}
