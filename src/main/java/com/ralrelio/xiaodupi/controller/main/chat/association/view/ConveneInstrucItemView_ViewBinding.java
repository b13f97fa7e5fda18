/*
 * Binds and clears the title and content text fields of ConveneInstrucItemView. Lookups throw when
 * an id is missing or has another type, and a second unbind throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ConveneInstrucItemView_ViewBinding implements Unbinder {
    private ConveneInstrucItemView target;

    public ConveneInstrucItemView_ViewBinding(ConveneInstrucItemView target, View source) {
        this.target = target;

        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ConveneInstrucItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the bindings as cleared.
        this.target = null;

        target.ivTitle = null;
        target.tvContent = null;
    }
}
