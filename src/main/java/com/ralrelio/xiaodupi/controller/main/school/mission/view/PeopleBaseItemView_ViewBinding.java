/*
 * Binds the base item's image and number text from the source view and clears them on unbind.
 * PeopleItemView's binding extends this class and relies on it for these two fields.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PeopleBaseItemView_ViewBinding implements Unbinder {
    private PeopleBaseItemView target;

    public PeopleBaseItemView_ViewBinding(PeopleBaseItemView target, View source) {
        this.target = target;

        target.singleBaseImg = Utils.findRequiredViewAsType(source, R.id.single_base_img, "field 'singleBaseImg'", ImageView.class);
        target.numberText = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberText'", TextView.class);
    }

    @Override
    public void unbind() {
        PeopleBaseItemView target = this.target;
        // Throws on a repeated unbind, including when that unbind is reached through the subclass
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.singleBaseImg = null;
        target.numberText = null;
    }
}
