/*
 * Extends the base tips binding with the spacer between the buttons; the parent constructor binds
 * the shared views first.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.support.v4.widget.Space;
import android.view.View;

import butterknife.internal.Utils;

import unnamed.R;

public class SmallBaseNewTipsDialog_ViewBinding extends BaseNewTipsDialog_ViewBinding {
    private SmallBaseNewTipsDialog target;

    public SmallBaseNewTipsDialog_ViewBinding(SmallBaseNewTipsDialog target, View source) {
        super(target, source);
        this.target = target;

        target.middleSpace = Utils.findRequiredViewAsType(source, R.id.margin_right, "field 'middleSpace'", Space.class);
    }

    @Override
    public void unbind() {
        SmallBaseNewTipsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears its own field before the parent clears its own, and the null check above makes a
        // second unbind throw.
        target.middleSpace = null;

        super.unbind();
    }
}
