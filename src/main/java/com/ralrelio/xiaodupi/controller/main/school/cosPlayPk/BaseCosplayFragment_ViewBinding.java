/*
 * Binds the grid and the three no-data views of a BaseCosplayFragment from its inflated layout,
 * and releases them again. The constructor looks up each view by id and assigns it to the
 * fragment's field, and it fails if a view is missing or has another type. unbind() nulls those
 * fields and the stored target, so a second unbind() throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.view.widget.commonpulltorefresh.loadmore.GridViewWithHeaderAndFooter;

import unnamed.R;

public class BaseCosplayFragment_ViewBinding implements Unbinder {
    private BaseCosplayFragment target;

    public BaseCosplayFragment_ViewBinding(BaseCosplayFragment target, View source) {
        this.target = target;
        target.gridView = Utils.findRequiredViewAsType(source, R.id.cosplay_grid_view, "field 'gridView'", GridViewWithHeaderAndFooter.class);

        target.noDataImg = Utils.findRequiredViewAsType(source, R.id.network_no_data_img, "field 'noDataImg'", ImageView.class);
        target.noCosplayImg = Utils.findRequiredViewAsType(source, R.id.no_cosplay_img, "field 'noCosplayImg'", RoundedImageView.class);
        target.noCosplayText = Utils.findRequiredViewAsType(source, R.id.no_cosplay_text, "field 'noCosplayText'", ImageView.class);

    }

    @Override
    public void unbind() {
        BaseCosplayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.gridView = null;
        target.noDataImg = null;
        target.noCosplayImg = null;
        target.noCosplayText = null;

    }
}
