/*
 * Butter Knife binder for the share-channel row holder: the constructor finds the background image
 * and name label in the row view and stores them in the holder. unbind clears both fields, and a
 * second call throws because target is already null.
 */
package com.ralrelio.xiaodupi.controller.friendFunding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class PrepareFundingActivity$SourceItemListAdapter$SourceItemItemViewHolder_ViewBinding implements Unbinder {
    private PrepareFundingActivity.SourceItemListAdapter.SourceItemItemViewHolder target;

    public PrepareFundingActivity$SourceItemListAdapter$SourceItemItemViewHolder_ViewBinding(PrepareFundingActivity.SourceItemListAdapter.SourceItemItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the row layout lacks the id or holds a view of
        // another type.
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
