/*
 * Connects the hpLayout field of ShowHpView to the view with id hp_layout in the inflated source,
 * failing if that view is missing, and clears the field again in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ShowHpView_ViewBinding implements Unbinder {
    private ShowHpView target;

    public ShowHpView_ViewBinding(ShowHpView target, View source) {
        this.target = target;

        target.hpLayout = Utils.findRequiredViewAsType(source, R.id.hp_layout, "field 'hpLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShowHpView target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hpLayout = null;
    }
}
