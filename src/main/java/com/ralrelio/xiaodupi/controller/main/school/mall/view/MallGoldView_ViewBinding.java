/*
 * Binds tvGold of MallGoldView by id under source, throwing with the field's name if it is missing
 * or not a TextView. unbind clears the field and refuses a second call.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class MallGoldView_ViewBinding implements Unbinder {
    private MallGoldView target;

    public MallGoldView_ViewBinding(MallGoldView target, View source) {
        this.target = target;

        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    }

    @Override
    public void unbind() {
        MallGoldView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGold = null;
    }
}
