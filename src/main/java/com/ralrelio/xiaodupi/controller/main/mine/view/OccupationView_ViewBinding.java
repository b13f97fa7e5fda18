/*
 * Binds OccupationView's image field to the required image_view child, type-checked as ImageView,
 * and clears it on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class OccupationView_ViewBinding implements Unbinder {
    private OccupationView target;

    public OccupationView_ViewBinding(OccupationView target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        OccupationView target = this.target;
        // A second unbind throws here instead of clearing an already cleared field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
