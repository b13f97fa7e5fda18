/*
 * Fills MineFragment's four view fields from a root view, fails through Butter Knife's Utils if
 * any id is missing, and wires the top button to goTop; unbind reverses all of it.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;
    private View topBtnView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        target.bodyParticleParent = Utils.findRequiredViewAsType(source, R.id.body_particle_parent, "field 'bodyParticleParent'", RelativeLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", ImageView.class);
        // The button is looked up once and kept, so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.top_btn, "field 'topBtn' and method 'goTop'");
        target.topBtn = Utils.castView(view, R.id.top_btn , "field 'topBtn'", ScaleButton.class);
        this.topBtnView = view;
        // The debouncing listener ignores quick repeat clicks, so goTop is not started twice in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goTop();
            }
        });
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        MineFragment fra = this.target;
        // A second unbind throws instead of failing quietly.
        if (fra == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            fra.bodyParticleParent = null;
            fra.topBar = null;
            fra.topBtn = null;
            fra.ivBg = null;
            this.topBtnView.setOnClickListener(null);
            this.topBtnView = null;
        }
    }
}
