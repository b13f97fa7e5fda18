/*
 * Binds the four views of one price row onto a DrawItemViewHolder's fields, and clears them again
 * later. The constructor looks up each view by id in the source view, and the lookup fails if a
 * view is missing or of the wrong type. unbind nulls the same fields and can run only once.
 */
package com.ralrelio.xiaodupi.controller.main.school.prizeDraw.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PrizeDrawBuyDialog$DrawItemListAdapter$DrawItemViewHolder_ViewBinding implements Unbinder {
    private PrizeDrawBuyDialog.DrawItemListAdapter.DrawItemViewHolder target;

    public PrizeDrawBuyDialog$DrawItemListAdapter$DrawItemViewHolder_ViewBinding(PrizeDrawBuyDialog.DrawItemListAdapter.DrawItemViewHolder target, View source) {
        this.target = target;

        // The row background is looked up as a plain View, while the other three views are cast to
        // the widget types their fields declare.
        target.viewItemBg = Utils.findRequiredView(source, R.id.view_item_bg, "field 'viewItemBg'");
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", ScaleButton.class);
    }

    @Override
    public void unbind() {
        PrizeDrawBuyDialog.DrawItemListAdapter.DrawItemViewHolder target = this.target;
        // Because target is cleared before the fields are nulled, a second unbind throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewItemBg = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.btnBuy = null;
    }
}
