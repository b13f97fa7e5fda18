package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.R;

/**
 * Finds the image, grade view, name text and custom-cover overlay inside a CollectShopSingleItem
 * and assigns them to its fields, then nulls them on unbind. Each lookup is required and checked
 * against the field's class, so a missing or mistyped view fails here. unbind clears the target
 * reference first, so a repeat call throws.
 */
public class CollectShopSingleItem_ViewBinding implements Unbinder {
    private CollectShopSingleItem target;

    public CollectShopSingleItem_ViewBinding(CollectShopSingleItem target, View source) {
        this.target = target;

        target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", RoundedImageView.class);
        target.gradeView = Utils.findRequiredViewAsType(source, R.id.grade_view, "field 'gradeView'", GradeView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.coverCustomIV = Utils.findRequiredViewAsType(source, R.id.iv_store_cover_custom, "field 'coverCustomIV'", ImageView.class);
    }

    @Override
    public void unbind() {
        CollectShopSingleItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopImg = null;
        target.gradeView = null;
        target.productName = null;
        target.coverCustomIV = null;
    }
}
