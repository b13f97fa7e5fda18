/*
 * Binds the image, text and line fields of ConveneStepItemView and nulls them on unbind, throwing
 * on a second call.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ConveneStepItemView_ViewBinding implements Unbinder {
    private ConveneStepItemView target;

    public ConveneStepItemView_ViewBinding(ConveneStepItemView target, View source) {
        this.target = target;

        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The line is looked up as a plain View, so any view type at that id is accepted, but the
        // id must exist.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        ConveneStepItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitle = null;
        target.tvContent = null;
        target.viewLine = null;
    }
}
