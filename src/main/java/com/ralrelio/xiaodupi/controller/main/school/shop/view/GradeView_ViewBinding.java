/*
 * Fills the six view fields of a GradeView from its inflated layout by id, and checks that each
 * view exists and has the expected type. unbind clears them all again; no listeners are involved.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class GradeView_ViewBinding implements Unbinder {
    private GradeView target;

    public GradeView_ViewBinding(GradeView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view's class does not match, so a layout
        // change shows up at bind time rather than as a null field later.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.progressImg = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'progressImg'", ImageView.class);
        target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
        target.gradeText = Utils.findRequiredViewAsType(source, R.id.grade_text, "field 'gradeText'", TextView.class);
        target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GradeView target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.progressImg = null;
        target.goodImg = null;
        target.progressLayout = null;
        target.gradeText = null;
        target.wholeLayout = null;
    }
}
