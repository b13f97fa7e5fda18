/*
 * A row view that inflates view_mine_backpack_item into itself and binds three MineHeadItemView
 * slots, oneGift, twoGift and threeGift.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class MineGiftBoxItemView extends RelativeLayout {
    public MineGiftBoxItemView(Context context) {
        this(context, null);
    }
    /**
     * Passes 0 as defStyleAttr so that every path ends in the three-argument constructor.
     */
    private MineGiftBoxItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MineGiftBoxItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout's children become children of this view, and
        // ButterKnife.bind can then find the ids in it.
        View inflate = inflater.inflate(R.layout.view_mine_backpack_item, this, true);
        ButterKnife.bind(this, inflate);
    }


    /**
     * These stay null until ButterKnife.bind runs in the constructor.
     */
    @BindView(R.id.one_gift)
    MineHeadItemView oneGift;
    @BindView(R.id.two_gift)
    MineHeadItemView twoGift;
    @BindView(R.id.three_gift)
    MineHeadItemView threeGift;

}
