/*
 * ButterKnife binding for MallActivity. It finds the list, error view and gold view in the source
 * by id, stores them in the activity's fields, and routes taps on the gold view to showTips
 * through a debounced listener. unbind may run once: it clears those fields and the listener, and
 * a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.xiaodupi.controller.main.school.mall.view.MallGoldView;

import unnamed.R;

public class MallActivity_ViewBinding implements Unbinder {
    private MallActivity target;

    private View mallGoldClickView;

    public MallActivity_ViewBinding(final MallActivity target, View source) {
        this.target = target;

        target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.listview_refresh, "field 'pullToRefreshListView'", PullToRefreshListView.class);
        target.networkErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_view, "field 'networkErrorView'", NetworkErrorView.class);
        // The gold view is kept as a plain View so unbind can remove its click listener; the same
        // view is cast for the mallGoldView field.
        View view = Utils.findRequiredView(source, R.id.mall_gold_view, "field 'mallGoldView' and method 'showTips'");
        target.mallGoldView = Utils.castView(view, R.id.mall_gold_view, "field 'mallGoldView'", MallGoldView.class);
        this.mallGoldClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.showTips();
            }
        });
    }

    @Override
    public void unbind() {
        MallActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pullToRefreshListView = null;
        target.networkErrorView = null;
        target.mallGoldView = null;

        this.mallGoldClickView.setOnClickListener(null);
        this.mallGoldClickView = null;
    }
}
