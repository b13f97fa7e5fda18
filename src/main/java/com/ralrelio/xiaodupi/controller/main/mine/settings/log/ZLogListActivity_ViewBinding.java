/*
 * Binds the log-list screen's RecyclerView field and wires the back button to clickBack through a
 * ButterKnife listener that drops rapid repeat clicks. Unbind clears the field and the listener,
 * and throws if called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class ZLogListActivity_ViewBinding implements Unbinder {
    private ZLogListActivity target;

    private View backButtonView;

    public ZLogListActivity_ViewBinding(final ZLogListActivity target, View source) {
        this.target = target;

        View view;
        target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rvLog'", RecyclerView.class);
        // The back button is kept in a field so that unbind can detach its click listener later.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ZLogListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLog = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
