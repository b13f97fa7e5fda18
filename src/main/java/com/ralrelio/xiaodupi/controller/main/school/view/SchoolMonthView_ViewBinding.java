/*
 * Looks up the title and grid views in the inflated layout and assigns them to the view's fields,
 * failing if either is missing or of the wrong type. unbind clears them and throws if it is called
 * a second time.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class SchoolMonthView_ViewBinding implements Unbinder {
    private SchoolMonthView target;

    public SchoolMonthView_ViewBinding(SchoolMonthView target, View source) {
        this.target = target;
        target.monthTitle = Utils.findRequiredViewAsType(source, R.id.month_title, "field 'monthTitle'", TextView.class);
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.month_grid_layout, "field 'gridLayout'", GridLayout.class);
    }

    @Override
    public void unbind() {
        SchoolMonthView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.monthTitle = null;
        target.gridLayout = null;
    }
}
