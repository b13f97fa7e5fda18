/*
 * Binds a location grid cell's label TextView by id and nulls it again on unbind, which throws if
 * called twice.
 */
package com.ralrelio.xiaodupi.controller.main.photo.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class LocationListAdapter$LocationListHolder_ViewBinding implements Unbinder {
    private LocationListAdapter.LocationListHolder target;

    public LocationListAdapter$LocationListHolder_ViewBinding(LocationListAdapter.LocationListHolder target, View source) {
        this.target = target;
        // Fails with this description if the inflated item layout has no tv_location_label.
        target.tvLocationLabel = Utils.findRequiredViewAsType(source, R.id.tv_location_label, "field 'tvLocationLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationListAdapter.LocationListHolder localTarget = this.target;
        if (localTarget == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        localTarget.tvLocationLabel = null;
    }
}
