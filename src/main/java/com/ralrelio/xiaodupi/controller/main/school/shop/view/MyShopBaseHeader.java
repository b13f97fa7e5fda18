/*
 * Base class for shop headers. Its constructor inflates the layout that a subclass names through
 * getLayoutId, binds the shared views, and sizes the shop picture, the custom cover and the edit
 * overlay from the screen width. Subclasses then fill these views and show or hide them in
 * bindShopInfo, depending on the isOwn flag.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.DeviceUtils;
import unnamed.R;

public abstract class MyShopBaseHeader extends RelativeLayout {

    @BindView(R.id.rl_income)
    public RelativeLayout rlIncome;

    @BindView(R.id.ll_on_shop_credit)
    public LinearLayout llOnShopCredit;

    @BindView(R.id.view_shop_credit_grade)
    public GradeView viewShopCreditGrade;

    @BindView(R.id.rl_shop_credit)
    public RelativeLayout rlShopCredit;

    @BindView(R.id.view_my_credit_grade)
    public GradeView viewMyCreditGrade;

    @BindView(R.id.create_shop_btn)
    public ScaleButton createShopBtn;

    @BindView(R.id.tv_new_shop_provision)
    public XDPTextView tvNewShopProvision;

    @BindView(R.id.come_in_text)
    public TextView comeInText;

    @BindView(R.id.tv_create_shop_gold)
    public TextView tvCreateShopGold;

    @BindView(R.id.iv_store_cover_custom)
    public ImageView storeCoverCustomIV;

    @BindView(R.id.shop_outlook_img)
    public RoundedImageView shopOutlookImg;

    @BindView(R.id.tv_shop_credit_level)
    public TextView tvShopCreditLevel;

    @BindView(R.id.tv_my_credit_level)
    public TextView tvMyCreditLevel;

    @BindView(R.id.edit_shop_view)
    View editShopView;

    @BindView(R.id.shop_outlook_layout)
    RelativeLayout shopOutlookLayout;

    public MyShopBaseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutId runs inside the super constructor, before any subclass fields are set, so it
        // must return a constant and must not read subclass state.
        layoutInflater.inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);

        // The picture's side is 20% of the screen width, so a 1080 px screen gives 216 px.
        int outlookWidthHeight = (int) (0.2 * DeviceUtils.getScreenWidth());
        // New LayoutParams replace the ones from the layout file, which drops any RelativeLayout
        // rules and margins set there.
        shopOutlookImg.setLayoutParams(new RelativeLayout.LayoutParams(outlookWidthHeight, outlookWidthHeight));
        storeCoverCustomIV.setLayoutParams(new RelativeLayout.LayoutParams(outlookWidthHeight, outlookWidthHeight));

        LayoutParams layoutParams = (LayoutParams) editShopView.getLayoutParams();
        layoutParams.width = outlookWidthHeight;
        // The edit overlay takes the picture's width, with 42.5% of that as its height. For a 216
        // px picture the height is 91 px, and the top margin of -0.7 × 91 = -63 pulls it up by 63
        // px.
        layoutParams.height = (int) (0.425f * outlookWidthHeight);
        layoutParams.topMargin = (int) (-0.7 * layoutParams.height);
        editShopView.setLayoutParams(layoutParams);

    }

    /**
     * isOwn decides which set of header views a subclass shows.
     */
    public abstract void bindShopInfo(ShopInfo info, boolean isOwn);

    abstract int getLayoutId();

}
