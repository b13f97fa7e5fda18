/*
 * Header row of the summary list, showing the point value, five credit stars and an entrance that
 * opens a credit link. The dialog fills the fields and creditUrl after construction; this class
 * only sizes the two texts and handles the click.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;
import unnamed.UrlRouter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import unnamed.R;

import unnamed.DisplayHolder;
import unnamed.DeviceUtils;
import unnamed.TopicNavigator;

/**
 * Only a Context constructor exists, so the view is built in code, not from XML; the lint
 * annotation acknowledges that.
 */
@SuppressLint("ViewConstructor")
public class SummaryHeaderView extends RelativeLayout {
    @BindView(R.id.tv_pp_name)
    XDPTextView tvPPName;
    @BindView(R.id.tv_pp_value)
    XDPTextView tvPPValue;
    @BindView(R.id.iv_star_1)
    ImageView ivStar1;
    @BindView(R.id.iv_star_2)
    ImageView ivStar2;
    @BindView(R.id.iv_star_3)
    ImageView ivStar3;
    @BindView(R.id.iv_star_4)
    ImageView ivStar4;
    @BindView(R.id.iv_star_5)
    ImageView ivStar5;

    String creditUrl;

    public SummaryHeaderView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_summary_header, this);
        ButterKnife.bind(this);
        // Large screens get sizes 20 and 22 for the label and value, others 16 and 18, both passed
        // through DisplayHolder scaling.
        int dupiPointTag = DeviceUtils.isLargeScreen(getContext()) ? 20 : 16;
        int dupiPointValueTag = DeviceUtils.isLargeScreen(getContext()) ? 22 : 18;
        tvPPName.setTextSize(DisplayHolder.toTextSize(getContext(), (float) DisplayHolder.getScaledSize(dupiPointTag)));
        tvPPValue.setTextSize(DisplayHolder.toTextSize(getContext(), (float) DisplayHolder.getScaledSize(dupiPointValueTag)));
    }

    @OnClick(R.id.iv_dp_credit_entrance)
    void clickDpCreditEntrace() {
        // Does nothing until the dialog has set creditUrl to a non-empty value.
        if (!TextUtils.isEmpty(creditUrl)) {
            UrlRouter.openUrl(getContext(), creditUrl, null);
        }
    }
}
