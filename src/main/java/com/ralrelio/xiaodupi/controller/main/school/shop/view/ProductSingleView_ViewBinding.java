/*
 * Connects a ProductSingleView's three bound fields to child views found by id in a source view,
 * and clears them again. Each lookup uses findRequiredViewAsType, which fails when the id is
 * missing or the view has another class. unbind nulls the stored target before it clears the
 * fields, so a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ProductSingleView_ViewBinding implements Unbinder {
    private ProductSingleView target;

    public ProductSingleView_ViewBinding(ProductSingleView target, View source) {
        this.target = target;

        target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", ImageView.class);
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductSingleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentImg = null;
        target.moneyText = null;
        target.name = null;
    }
}
