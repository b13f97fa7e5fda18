/*
 * Connects FieldGuideActivity's annotated fields to the views found under a source view and routes
 * clicks on the network error view to errorImgClick. The constructor fails at once if a view is
 * missing or has the wrong type. unbind nulls the fields, removes the click listener and may run
 * only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.NetworkErrorView;

import unnamed.R;

public class FieldGuideActivity_ViewBinding implements Unbinder {
    private FieldGuideActivity target;
    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View errorClickView;

    public FieldGuideActivity_ViewBinding(final FieldGuideActivity target, View source) {
        this.target = target;

        View view;
        target.leftViewLayout = Utils.findRequiredViewAsType(source, R.id.left_view_layout, "field 'leftViewLayout'", RelativeLayout.class);
        target.noDataImg = Utils.findRequiredViewAsType(source, R.id.network_no_data_img, "field 'noDataImg'", ImageView.class);
        // One lookup serves both the networkErrorView field and the click handler.
        view = Utils.findRequiredView(source, R.id.network_error_view, "field 'networkErrorView' and method 'errorImgClick'");
        target.networkErrorView = Utils.castView(view, R.id.network_error_view, "field 'networkErrorView'", NetworkErrorView.class);
        errorClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not
        // start two retries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.errorImgClick();
            }
        });
    }

    @Override
    public void unbind() {
        FieldGuideActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftViewLayout = null;
        target.noDataImg = null;
        target.networkErrorView = null;

        errorClickView.setOnClickListener(null);
        errorClickView = null;
    }
}
