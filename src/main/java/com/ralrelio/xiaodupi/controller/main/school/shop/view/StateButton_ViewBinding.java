/*
 * Connects a StateButton to its two bound children by id, failing at construction if either is
 * missing or of another type, and clears both fields on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class StateButton_ViewBinding implements Unbinder {
    private StateButton target;

    public StateButton_ViewBinding(StateButton target,
                                   View source) {
        this.target = target;

        target.stateText = Utils.findRequiredViewAsType(source, R.id.text, "field 'stateText'", TextView.class);
        target.stateArrow = Utils.findRequiredViewAsType(source, R.id.state_arrow, "field 'stateArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        StateButton target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateText = null;
        target.stateArrow = null;
    }
}
