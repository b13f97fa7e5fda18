/*
 * Resolves the five image and layout children of an outlook cell from its inflated view, casting
 * each to its field type, and nulls them all on unbind. Every lookup is required, so binding fails
 * on a layout that lacks any of these ids.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.R;

public class OutlookView_ViewBinding implements Unbinder {
    private OutlookView target;

    public OutlookView_ViewBinding(OutlookView outlookView, View view) {
        this.target = outlookView;
        outlookView.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
        outlookView.choosedImg = Utils.findRequiredViewAsType(view, R.id.choose_img, "field 'choosedImg'", ImageView.class);
        outlookView.storeCoverDiyImg = Utils.findRequiredViewAsType(view, R.id.iv_store_cover_diy, "field 'storeCoverDiyImg'", ImageView.class);
        outlookView.outLookBacRL = Utils.findRequiredViewAsType(view, R.id.rl_outlook_bac, "field 'outLookBacRL'", RelativeLayout.class);
        // The background image must be the component library's RoundedImageView, or the cast to
        // the field's type fails.
        outlookView.outLookBacIV = Utils.findRequiredViewAsType(view, R.id.iv_outlook_bac, "field 'outLookBacIV'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        OutlookView outlookView = this.target;
        // Unbinding twice throws, since target was set to null the first time.
        if (outlookView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        outlookView.image = null;
        outlookView.choosedImg = null;
        outlookView.storeCoverDiyImg = null;
        outlookView.outLookBacRL = null;
        outlookView.outLookBacIV = null;
    }
}
