/*
 * Fills MissionProgressView's two view fields by id from a source view and clears them again on
 * unbind. The stored target records whether the bindings are still live.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class MissionProgressView_ViewBinding implements Unbinder {
    private MissionProgressView target;

    public MissionProgressView_ViewBinding(MissionProgressView target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or holds another
        // view type, so the layout must contain both views.
        target.progressDot = Utils.findRequiredViewAsType(source, R.id.progress_dot, "field 'progressDot'", ImageView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_Layout, "field 'progressLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MissionProgressView target = this.target;
        // A second unbind throws instead of passing silently, because target was nulled by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressDot = null;
        target.progressLayout = null;
    }
}
