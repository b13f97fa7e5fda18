/*
 * Looks up the title text and the grid of MallCommonView by id under source and assigns them,
 * throwing with the field's name if either is missing. unbind may run once and then nulls both
 * fields.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class MallCommonView_ViewBinding implements Unbinder {
    private MallCommonView target;

    public MallCommonView_ViewBinding(MallCommonView target, View source) {
        this.target = target;

        target.tvNewClothes = Utils.findRequiredViewAsType(source, R.id.tv_new_clothes, "field 'tvNewClothes'", XDPTextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MallCommonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNewClothes = null;
        target.recycleView = null;
    }
}
