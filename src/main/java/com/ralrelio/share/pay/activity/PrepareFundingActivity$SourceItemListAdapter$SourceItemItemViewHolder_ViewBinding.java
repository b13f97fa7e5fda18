/*
 * Binds the list item holder's background image and name text to their views by id, and unbind
 * nulls them again. A second unbind call throws IllegalStateException. It is invoked through
 * ButterKnife.bind in the holder's constructor.
 */
package com.ralrelio.share.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PrepareFundingActivity$SourceItemListAdapter$SourceItemItemViewHolder_ViewBinding implements Unbinder {

    private PrepareFundingActivity.SourceItemListAdapter.SourceItemItemViewHolder target;

    public PrepareFundingActivity$SourceItemListAdapter$SourceItemItemViewHolder_ViewBinding(PrepareFundingActivity.SourceItemListAdapter.SourceItemItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of the wrong type.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        PrepareFundingActivity.SourceItemListAdapter.SourceItemItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvName = null;
    }

}
