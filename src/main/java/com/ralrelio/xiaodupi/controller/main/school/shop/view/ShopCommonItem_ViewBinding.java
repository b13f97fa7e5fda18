/*
 * Assigns ShopCommonItem's eight bound fields from views found by id in a source view, and nulls
 * them on unbind. Each lookup uses findRequiredViewAsType, so a layout that lacks one of the ids,
 * or holds it with another class, fails at bind time with a message naming the field. unbind
 * clears the target reference first, so a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.R;

public class ShopCommonItem_ViewBinding implements Unbinder {
    private ShopCommonItem target;

    public ShopCommonItem_ViewBinding(ShopCommonItem target, View source) {
        this.target = target;

        target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", RoundedImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameText'", TextView.class);
        target.goldText = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'goldText'", TextView.class);
        // The view at state_btn has to be a StateButton, because ShopCommonItem.setData(Order)
        // calls setData on it.
        target.stateButton = Utils.findRequiredViewAsType(source, R.id.state_btn, "field 'stateButton'", StateButton.class);
        // mainLayout is protected in ShopCommonItem, and this class can assign it because both
        // share a package.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.soldOutIV = Utils.findRequiredViewAsType(source, R.id.iv_sold_out, "field 'soldOutIV'", ImageView.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopCommonItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentImg = null;
        target.nameText = null;
        target.goldText = null;
        target.stateButton = null;
        target.mainLayout = null;
        target.rootLayout = null;
        target.soldOutIV = null;
        target.line = null;
    }
}
