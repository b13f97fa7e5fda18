/*
 * Sets MapPeopleDialog's title and grid fields from the given view by id, throwing if either is
 * missing or of the wrong type, and clears both on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class MapPeopleDialog_ViewBinding implements Unbinder {
    private MapPeopleDialog target;

    public MapPeopleDialog_ViewBinding(MapPeopleDialog target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.peopleGridView = Utils.findRequiredViewAsType(source, R.id.people_gridView, "field 'peopleGridView'", GridView.class);
    }

    @Override
    public void unbind() {
        MapPeopleDialog target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.peopleGridView = null;
    }
}
