/*
 * Binds MissionAwardDialog's five view fields by id from the given view and clears them again on
 * unbind. Each lookup is required: a missing id or a view of another type throws with the quoted
 * field name in the message, and any fields set before that point stay set. unbind may run once;
 * the null target it leaves behind makes a second call throw.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class MissionAwardDialog_ViewBinding implements Unbinder {
    private MissionAwardDialog target;

    public MissionAwardDialog_ViewBinding(MissionAwardDialog target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.listview_refresh, "field 'gridView'", GridView.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", ScaleButton.class);
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", RelativeLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.cancelBackPack = Utils.findRequiredViewAsType(source, R.id.cancel_backpack, "field 'cancelBackPack'", ScaleButton.class);
    }

    @Override
    public void unbind() {
        MissionAwardDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the dialog's references are dropped; the views stay in whatever hierarchy holds
        // them.
        target.gridView = null;
        target.cancelBtn = null;
        target.gridLayout = null;
        target.rootLayout = null;
        target.cancelBackPack = null;
    }
}
