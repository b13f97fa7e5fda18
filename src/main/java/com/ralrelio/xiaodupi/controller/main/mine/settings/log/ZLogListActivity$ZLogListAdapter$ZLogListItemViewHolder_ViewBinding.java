/*
 * Binds a log-list row holder's title TextView from the row view when built, and releases it on
 * unbind. Unbind must run at most once: the first call clears the target reference, and a second
 * call throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ZLogListActivity$ZLogListAdapter$ZLogListItemViewHolder_ViewBinding implements Unbinder {
    private ZLogListActivity.ZLogListAdapter.ZLogListItemViewHolder target;

    public ZLogListActivity$ZLogListAdapter$ZLogListItemViewHolder_ViewBinding(ZLogListActivity.ZLogListAdapter.ZLogListItemViewHolder target,
                                                                               View source) {
        this.target = target;

        // The lookup throws an exception naming the field if the row layout has no view with this
        // id.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ZLogListActivity.ZLogListAdapter.ZLogListItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
    }
}
