/*
 * ButterKnife binder for SelectGenderActivity. The constructor finds each required view in source,
 * fills the activity's four view fields and attaches debounced click listeners to six views. Each
 * listener forwards to one of the activity's click methods. Every clickable view is kept in a
 * field so that unbind can detach its listener. unbind reverses all of this once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class SelectGenderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private SelectGenderActivity target;

    private View boyButtonView;
    private View girlButtonView;
    private View boyImageView;
    private View girlImageView;
    private View tipView;
    private View changeGenderView;

    /**
     * findRequiredView throws if a view is missing; the description string names the field or
     * method for that error.
     */
    public SelectGenderActivity_ViewBinding(final SelectGenderActivity target, View source) {
        this.target = target;

        View view;
        // The boy button is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.btn_select_boy, "field 'btnSelectBoy' and method 'clickBoyBtn'");
        target.btnSelectBoy = Utils.castView(view, R.id.btn_select_boy, "field 'btnSelectBoy'", Button.class);
        boyButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBoyBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_girl, "field 'btnSelectGirl' and method 'clickGirlBtn'");
        target.btnSelectGirl = Utils.castView(view, R.id.btn_select_girl, "field 'btnSelectGirl'", Button.class);
        girlButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGirlBtn();
            }
        });
        // Title image and count label are fields only, with no listener, so no view reference is
        // kept for them.
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
        target.tvFreeCount = Utils.findRequiredViewAsType(source, R.id.tv_free_count, "field 'tvFreeCount'", TextView.class);
        // The boy image is bound only for its click and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_boy, "method 'clickBoy'");
        boyImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBoy();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_girl, "method 'clickGirl'");
        girlImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGirl();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tip, "method 'clickTip'");
        tipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTip();
            }
        });
        // This click starts the change flow: a direct return or the confirm dialog.
        view = Utils.findRequiredView(source, R.id.btn_change_gender, "method 'clickChangeGender'");
        changeGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickChangeGender();
            }
        });
    }

    @Override
    public void unbind() {
        SelectGenderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSelectBoy = null;
        target.btnSelectGirl = null;
        target.titleImg = null;
        target.tvFreeCount = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // classes.
        boyButtonView.setOnClickListener(null);
        boyButtonView = null;
        girlButtonView.setOnClickListener(null);
        girlButtonView = null;
        boyImageView.setOnClickListener(null);
        boyImageView = null;
        girlImageView.setOnClickListener(null);
        girlImageView = null;
        tipView.setOnClickListener(null);
        tipView = null;
        changeGenderView.setOnClickListener(null);
        changeGenderView = null;
    }
}
