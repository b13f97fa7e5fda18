/*
 * A reusable shop row that shows an image, a name, a price, a state button and a sold-out mark,
 * for either a product or an order. Callers size and style it through setSize or applyStyle,
 * optionally set margins with setRootMargins, and then call setData. setSize and applyStyle both
 * compute imageSize, which only the ProductInfo overload passes to the image request, so for
 * products the sizing must happen before setData. The product overload hides the state button and
 * sets the sold-out mark from the status; the order overload fills and shows the state button.
 * Both use a fixed placeholder when ReportHelper asks for one.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.model.shop.Order;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import unnamed.DensityUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.ReportHelper;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.ViewSizeUtils;

public class ShopCommonItem extends RelativeLayout {
    private ProductInfo productInfo;
    /**
     * This is the pixel size requested for product images. It stays 0 until setSize or applyStyle
     * runs.
     */
    private int imageSize;
    private Order order;

    @BindView(R.id.content_img)
    RoundedImageView contentImg;
    @BindView(R.id.name)
    TextView nameText;
    @BindView(R.id.gold_text)
    TextView goldText;
    @BindView(R.id.state_btn)
    StateButton stateButton;
    @BindView(R.id.main_layout)
    protected RelativeLayout mainLayout;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.iv_sold_out)
    ImageView soldOutIV;
    @BindView(R.id.line)
    TextView line;

    public ShopCommonItem(Context context) {
        this(context, null);
    }
    public ShopCommonItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShopCommonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.shop_common_item, this);
        ButterKnife.bind(this);
    }
    public void setSize(float size) {
        ViewSizeUtils.setSizeByScreenWidth(contentImg, size, size);

        // The cast applies to the product, and the division is integer division. Example: a width
        // of 1080 and a size of 0.4 give 432, or 216 on a pad.
        imageSize = (int) (ScreenUtils.getScreenWidth(getContext()) * size) / (ScreenUtils.isPad(getContext()) ? 2 : 1);
    }
    /**
     * showLine toggles the separator and, on a pad, halves the size. isNew picks the background,
     * and isSearch picks the corner radius and the image padding and backdrop.
     */
    public final void applyStyle(boolean showLine, float size, boolean isSearch, boolean isNew) {
        // INVISIBLE keeps the line's space in the layout, where GONE would collapse it.
        line.setVisibility(showLine ? VISIBLE : INVISIBLE);

        int backgroundId = isNew ? R.drawable.view_my_shop_item_bg_new : R.drawable.view_my_shop_item_bg;
        mainLayout.setBackground(ContextCompat.getDrawable(getContext(), backgroundId));
        int padding = DensityUtil.dipToPx(getContext(), 8.0f);
        // The padding is set after the background, because setting a background drawable that has
        // its own padding replaces the view's padding.
        mainLayout.setPadding(padding, padding, padding, padding);
        int cornerRes = isSearch ? R.dimen.shop_common_item_radius_search : R.dimen.shop_common_item_radius_small;
        contentImg.setCornerRadiusDimen(cornerRes);
        if (isSearch) {
            // These values are raw pixels and are not passed through dipToPx.
            int imgPadding = ScreenUtils.isPad(getContext()) ? 8 :12;
            contentImg.setPadding(imgPadding, imgPadding, imgPadding,imgPadding);
            contentImg.setBackgroundResource(R.drawable.shop_common_item_img_bg);
        } else {
            contentImg.setPadding(0,0,0,0);
            // Resource 0 removes any backdrop that an earlier search style left.
            contentImg.setBackgroundResource(0);
        }
        // Example: on a pad with the line shown, a size of 0.5 sizes the view at 0.25, and
        // imageSize becomes width × 0.25 / 2.
        if (ScreenUtils.isPad(getContext()) && showLine) {
            size /= 2;
        }
        ViewSizeUtils.setSizeByScreenWidth(contentImg, size, size);

        imageSize = (int) (ScreenUtils.getScreenWidth(getContext()) * size) / (ScreenUtils.isPad(getContext()) ? 2 : 1);
    }
    public final void setRootMargins(int left, int top, int right, int bottom) {
        // All-zero margins leave the root layout's existing margins as they are.
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            // The cast requires rootLayout's params to be RelativeLayout.LayoutParams; any other
            // class throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rootLayout.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            params.topMargin = top;
            params.bottomMargin = bottom;
            rootLayout.setLayoutParams(params);
        }
    }

    public void setData(ProductInfo productInfo) {
        this.productInfo = productInfo;
        // productInfo must not be null, because its id is checked first.
        if (ReportHelper.getInstance().needPlaceholder(getContext(), productInfo.getId())) {
            contentImg.setImageResource(R.drawable.jb_image_zhanwei);
        } else {
            ImageRequestBuilder request = ImageUtils.with(getContext()).load(productInfo.firstImageUrl);
            request.placeholderRes = R.drawable.default_image;
            request.setSize(imageSize, imageSize).into(contentImg);
        }
        goldText.setText(String.valueOf(productInfo.price));
        nameText.setText(productInfo.name);

        // 特殊处理物品状态
        {
            stateButton.setVisibility(GONE);
            // status must not be null, since equals is called on it; any status other than
            // "sold_out" hides the mark.
            soldOutIV.setVisibility(productInfo.status.equals("sold_out") ? VISIBLE : GONE);
        }
    }
    public void setData(Order order) {
        this.order = order;
        // The placeholder check uses order.itemId, while the image and the texts come from
        // order.productInfo, which must not be null.
        if (ReportHelper.getInstance().needPlaceholder(getContext(), order.itemId)) {
            contentImg.setImageResource(R.drawable.jb_image_zhanwei);
        } else {
            ImageRequestBuilder request = ImageUtils.with(getContext()).load(order.productInfo.firstImageUrl);
            request.placeholderRes = R.drawable.default_image;
            request.into(contentImg);
        }
        goldText.setText(String.valueOf(order.productInfo.price));
        // String.valueOf shows the text "null" when the name is null.
        nameText.setText(String.valueOf(order.productInfo.name));
        // This overload does not touch soldOutIV, so the mark stays as the last setData call left
        // it.
        stateButton.setData(order);
        stateButton.setVisibility(VISIBLE);
    }
}
