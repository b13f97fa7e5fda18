/*
 * Binds PropActivity's title image field to the title_img view, failing if the layout lacks it,
 * and clears the field again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.prop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PropActivity_ViewBinding implements Unbinder {
    private PropActivity target;

    public PropActivity_ViewBinding(PropActivity target, View source) {
        this.target = target;

        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'ivTitle'", ImageView.class);
    }

    @Override
    public void unbind() {
        PropActivity target = this.target;
        // Because target is nulled just below, a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitle = null;
    }
}
