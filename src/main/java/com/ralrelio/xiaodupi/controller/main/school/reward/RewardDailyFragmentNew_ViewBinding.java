/*
 * Looks up the grid view of a RewardDailyFragmentNew in the source view and assigns it to the
 * fragment, then clears that field again on unbind. Each binding can be unbound only once, because
 * the second call finds its target already null and throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.reward;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import unnamed.R;

public class RewardDailyFragmentNew_ViewBinding implements Unbinder {
    private RewardDailyFragmentNew target;

    public RewardDailyFragmentNew_ViewBinding(RewardDailyFragmentNew target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewWithHeaderAndFooter.class);
    }

    @Override
    public void unbind() {
        RewardDailyFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
    }
}
