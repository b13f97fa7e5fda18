/*
 * Fills the tvContent field of a log row holder from the row's view, and requires the tv_content
 * child to exist and be a TextView. unbind releases that reference again. The adapter's convert
 * method writes each entry's styled text through this field.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ZLogDetailActivity$ZLogDetailAdapter$ZLogListItemViewHolder_ViewBinding implements Unbinder {
    private ZLogDetailActivity.ZLogDetailAdapter.ZLogListItemViewHolder target;

    public ZLogDetailActivity$ZLogDetailAdapter$ZLogListItemViewHolder_ViewBinding(ZLogDetailActivity.ZLogDetailAdapter.ZLogListItemViewHolder target,
            View source) {
        this.target = target;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ZLogDetailActivity.ZLogDetailAdapter.ZLogListItemViewHolder target = this.target;
        // target is cleared before the field is nulled, so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}
