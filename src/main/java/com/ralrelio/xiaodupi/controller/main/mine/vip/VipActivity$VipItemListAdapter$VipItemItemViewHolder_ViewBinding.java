/*
 * Copies the five views of one VIP option row into a view holder's fields, and clears them again
 * later. The constructor finds each view by id inside the row view, checks its type and stores the
 * holder as the target. unbind releases the views by setting the same fields to null.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class VipActivity$VipItemListAdapter$VipItemItemViewHolder_ViewBinding implements Unbinder {
    private VipActivity.VipItemListAdapter.VipItemItemViewHolder target;

    /**
     * Every id must exist in the row view with the stated type. Otherwise the lookup throws and
     * leaves the holder partly filled.
     */
    public VipActivity$VipItemListAdapter$VipItemItemViewHolder_ViewBinding(VipActivity.VipItemListAdapter.VipItemItemViewHolder vipItemItemViewHolder, View view) {
        this.target = vipItemItemViewHolder;
        vipItemItemViewHolder.clRoot = Utils.findRequiredViewAsType(view, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        vipItemItemViewHolder.tvMonth = Utils.findRequiredViewAsType(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        vipItemItemViewHolder.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        vipItemItemViewHolder.tvDiscount = Utils.findRequiredViewAsType(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        vipItemItemViewHolder.ivDecoration = Utils.findRequiredViewAsType(view, R.id.iv_decoration, "field 'ivDecoration'", ImageView.class);
    }

    @Override
    public void unbind() {
        VipActivity.VipItemListAdapter.VipItemItemViewHolder vipItemItemViewHolder = this.target;
        // A null target means unbind has already run, so a second call throws instead of doing
        // nothing.
        if (vipItemItemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        vipItemItemViewHolder.clRoot = null;
        vipItemItemViewHolder.tvMonth = null;
        vipItemItemViewHolder.tvPrice = null;
        vipItemItemViewHolder.tvDiscount = null;
        vipItemItemViewHolder.ivDecoration = null;
    }
}
