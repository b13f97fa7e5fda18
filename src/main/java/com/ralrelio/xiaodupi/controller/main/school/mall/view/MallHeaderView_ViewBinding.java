/*
 * Binds imgTop of MallHeaderView by id under source, throwing with the field's name if it is
 * absent or not an ImageView. unbind nulls it once and throws on a repeat call.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class MallHeaderView_ViewBinding implements Unbinder {
    private MallHeaderView target;

    public MallHeaderView_ViewBinding(MallHeaderView target, View source) {
        this.target = target;

        target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    }

    @Override
    public void unbind() {
        MallHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTop = null;
    }
}
