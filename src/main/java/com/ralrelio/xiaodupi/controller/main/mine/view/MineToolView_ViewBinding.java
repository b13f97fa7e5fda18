/*
 * Binds MineToolView's three annotated fields to views found by id in source, type-checking two of
 * them, and clears them again in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class MineToolView_ViewBinding implements Unbinder {
    private MineToolView target;

    public MineToolView_ViewBinding(MineToolView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class.
        target.topBtn = Utils.findRequiredViewAsType(source, R.id.top_btn, "field 'topBtn'", ScaleButton.class);
        target.whiteView = Utils.findRequiredView(source, R.id.white_view, "field 'whiteView'");
        target.decorateIV = Utils.findRequiredViewAsType(source, R.id.decorate, "field 'decorateIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        MineToolView target = this.target;
        // Unbinding twice throws. The local copy lets the fields be cleared after this.target is
        // reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBtn = null;
        target.whiteView = null;
        target.decorateIV = null;
    }
}
