/*
 * Binds a CosplayNewActivity's views by id from a root view and wires the back button's click to
 * the activity's onClickBack(); unbind() undoes both. The constructor fills the fields and
 * registers a listener on left_btn. It keeps that view so unbind() can detach the listener after
 * clearing the fields.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.NetworkErrorView;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class CosplayNewActivity_ViewBinding implements Unbinder {
    private CosplayNewActivity target;

    /**
     * Holds left_btn so unbind() can still remove its listener after the target's own btnBack
     * field is set to null.
     */
    private View viewSource;

    public CosplayNewActivity_ViewBinding(final CosplayNewActivity target, View source) {
        this.target = target;

        target.joinCosplayBottomLayout = Utils.findRequiredViewAsType(source, R.id.join_cosplay_bottom_layout, "field 'joinCosplayBottomLayout'", RelativeLayout.class);
        target.joinCosplayBtn = Utils.findRequiredViewAsType(source, R.id.join_cosplay_btn, "field 'joinCosplayBtn'", ScaleButton.class);
        target.flNoData = Utils.findRequiredViewAsType(source, R.id.fl_no_data, "field 'flNoData'", FrameLayout.class);
        target.networkErrorView = Utils.findRequiredViewAsType(source, R.id.network_error_view, "field 'networkErrorView'", NetworkErrorView.class);
        target.dataErrorView = Utils.findRequiredViewAsType(source, R.id.data_error_view, "field 'dataErrorView'", RelativeLayout.class);
        // The back view is first found as a plain View and then cast, so a missing id and a view
        // of the wrong class each fail with their own message.
        View backView = Utils.findRequiredView(source, R.id.left_btn, "field 'btnBack' and method 'onClickBack'");
        target.btnBack = Utils.castView(backView, R.id.left_btn, "field 'btnBack'", ScaleButton.class);
        viewSource = backView;
        // DebouncingOnClickListener ignores taps that arrive before the earlier one is handled, so
        // a quick double tap calls onClickBack() once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        CosplayNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.joinCosplayBottomLayout = null;
        target.joinCosplayBtn = null;
        target.flNoData = null;
        target.networkErrorView = null;
        target.dataErrorView = null;
        target.btnBack = null;

        // Removing the listener stops later clicks from reaching the activity through the target
        // captured by the anonymous listener.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
