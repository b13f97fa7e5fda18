/*
 * Looks up the state button, name text and dotted image inside a BuyStateItemView and assigns them
 * to its public fields, then clears them on unbind. The lookups are required and typed, so a
 * missing or mistyped view fails at construction. Calling unbind twice throws, because the target
 * reference is nulled first.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class BuyStateItemView_ViewBinding implements Unbinder {
    private BuyStateItemView target;

    public BuyStateItemView_ViewBinding(BuyStateItemView target, View source) {
        this.target = target;

        target.stateBtn = Utils.findRequiredViewAsType(source, R.id.state_btn, "field 'stateBtn'", StateButton.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'nameText'", TextView.class);
        target.dottedImg = Utils.findRequiredViewAsType(source, R.id.dotted_img, "field 'dottedImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        BuyStateItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stateBtn = null;
        target.nameText = null;
        target.dottedImg = null;
    }
}
