/*
 * Binds tvDate of MallFooterView by id under source, throwing with the field's name if it is
 * absent. unbind clears it and throws if called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class MallFooterView_ViewBinding implements Unbinder {
    private MallFooterView target;

    public MallFooterView_ViewBinding(MallFooterView target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", XDPTextView.class);
    }

    @Override
    public void unbind() {
        MallFooterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
    }
}
