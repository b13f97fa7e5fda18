/*
 * Connects the three annotated view fields of HistorySignInActivity to views found by id under the
 * given root view, and sets them back to null on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.NetworkErrorView;

import unnamed.R;

public class HistorySignInActivity_ViewBinding implements Unbinder {
    private HistorySignInActivity activity;

    public HistorySignInActivity_ViewBinding(HistorySignInActivity activity, View view) {
        this.activity = activity;
        // Each lookup throws an exception naming the field if the id is missing or its view is of
        // another type.
        activity.historySignListView = Utils.findRequiredViewAsType(view, R.id.history_sign_in_view, "field 'historySignListView'", ListView.class);
        activity.networkErrorImg = Utils.findRequiredViewAsType(view, R.id.network_error_view, "field 'networkErrorImg'", NetworkErrorView.class);
        activity.totalSignDays = Utils.findRequiredViewAsType(view, R.id.total_sign_days, "field 'totalSignDays'", TextView.class);
    }

    @Override
    public void unbind() {
        HistorySignInActivity target = this.activity;
        // A second unbind throws, because the first one clears the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.historySignListView = null;
        target.networkErrorImg = null;
        target.totalSignDays = null;
    }
}
