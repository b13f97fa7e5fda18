/*
 * A static header: its constructor inflates view_shop_title_header as its own children, and it
 * keeps no fields, bindings or data methods, so all its content comes from that layout.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import unnamed.R;

public class ShopTitleHeaderView extends ConstraintLayout{
    public ShopTitleHeaderView(Context context) {
        this(context, null, 0);
    }

    public ShopTitleHeaderView(Context context,
                        AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.view_shop_title_header, this);
    }
}
