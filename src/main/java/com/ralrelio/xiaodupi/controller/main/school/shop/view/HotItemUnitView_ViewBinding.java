/*
 * Binds the image, price and name fields of a HotItemUnitView by id with type checks, and nulls
 * them again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class HotItemUnitView_ViewBinding implements Unbinder {
    private HotItemUnitView target;

    public HotItemUnitView_ViewBinding(HotItemUnitView target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing from the layout or has another type.
        target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", ImageView.class);
        target.goldTextView = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'goldTextView'", TextView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameText'", TextView.class);
    }

    @Override
    public void unbind() {
        HotItemUnitView target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentImg = null;
        target.goldTextView = null;
        target.nameText = null;
    }
}
