/*
 * A view that inflates a layout holding one TextView and shows a gold count there, shortening
 * large counts with a unit suffix.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.AppUtils;
import unnamed.R;

public class MallGoldView extends RelativeLayout {

    public float scale = 1.1f;

    private final Context context;

    @BindView(R.id.tv_gold)
    TextView tvGold;

    public MallGoldView(Context context) {
        this(context,null);
    }

    public MallGoldView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public MallGoldView(Context context, AttributeSet attrs, int flags){
        super(context,attrs,flags);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.mall_gold_view, this, true);
        // inflate with attachToRoot set to true returns this view itself, so the bind source is
        // this view.
        ButterKnife.bind(this, view);
    }

    public void setGold(int gold) {
        // Example: 123456789 gives 1.23456789 for formatNumber plus "亿", and 15000000 exceeds
        // 9999999 and gives 1500.0 plus "万". Values of 9999999 and below, negatives included,
        // print as they are.
        if (gold >= 99999500) {
            tvGold.setText(AppUtils.formatNumber(((float)gold * 1.0f) / 1.0E8f, 1) + "亿");
        } else if (gold > 9999999) {
            tvGold.setText(AppUtils.formatNumber(((float)gold * 1.0f) / 10000.0f, 1) + "万");
        } else {
            tvGold.setText(String.valueOf(gold));
        }
    }
}
