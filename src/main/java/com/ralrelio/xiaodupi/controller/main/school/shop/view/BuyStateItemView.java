/*
 * Inflates view_buy_state_item into this layout and binds its state button, name text and dotted
 * image to public fields. The caller fills those fields and the public order field; this class
 * holds no logic of its own.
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

public class BuyStateItemView extends RelativeLayout {
    @BindView(R.id.state_btn) public StateButton stateBtn;
    @BindView(R.id.item_name) public TextView nameText;
    @BindView(R.id.dotted_img) public ImageView dottedImg;
    public Order order;

    public BuyStateItemView(Context context) {
        this(context, (AttributeSet)null);
    }

    private BuyStateItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyStateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this before ButterKnife.bind is needed, because bind looks the ids up
        // among this view's children.
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_buy_state_item, this);
        ButterKnife.bind(this);
    }
}
