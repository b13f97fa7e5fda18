/*
 * Binds the twelve view fields of the decoration item holder to the views with matching ids inside
 * an item layout, and clears them again on unbind. The constructor does every lookup at once.
 * unbind nulls the same fields and drops its own target reference, so each binding can be undone
 * only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class CustomDecorationAdapter$CustomDecorationItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here. unbind sets it to null, and a second unbind call
     * detects that and throws.
     */
    private CustomDecorationAdapter.CustomDecorationItemViewHolder target;

    /**
     * Each lookup searches source by id and casts the view to the stated class. A missing view or
     * a view of another type makes the call fail, with the quoted field name in the message. Both
     * the small and the big item layout must therefore contain all twelve ids.
     */
    public CustomDecorationAdapter$CustomDecorationItemViewHolder_ViewBinding(CustomDecorationAdapter.CustomDecorationItemViewHolder target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.ivPlaceHolder = Utils.findRequiredViewAsType(source, R.id.iv_place_holder, "field 'ivPlaceHolder'", ImageView.class);
        target.flLimitBuy = Utils.findRequiredViewAsType(source, R.id.fl_limit_buy, "field 'flLimitBuy'", FrameLayout.class);
        target.tvLimitBuy = Utils.findRequiredViewAsType(source, R.id.tv_limit_buy, "field 'tvLimitBuy'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", ScaleButton.class);
        target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivLimitEnd = Utils.findRequiredViewAsType(source, R.id.iv_limit_end, "field 'ivLimitEnd'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Target is read and cleared before the fields are nulled, so a repeated unbind throws
        // instead of running again.
        CustomDecorationAdapter.CustomDecorationItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.ivPlaceHolder = null;
        target.flLimitBuy = null;
        target.tvLimitBuy = null;
        target.tvName = null;
        target.ivGold = null;
        target.tvPrice = null;
        target.tvDiscount = null;
        target.btnBuy = null;
        target.ivNew = null;
        target.ivVip = null;
        target.ivLimitEnd = null;
    }
}
