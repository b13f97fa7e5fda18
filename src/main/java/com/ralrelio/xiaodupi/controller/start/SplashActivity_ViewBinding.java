/*
 * Butter Knife binding for SplashActivity. The constructor finds three required views, stores them
 * in the activity's fields and attaches debounced click listeners to two of them; unbind reverses
 * all of this. It keeps the activity and both clickable views so that unbind can clear the fields
 * and remove the listeners.
 */
package com.ralrelio.xiaodupi.controller.start;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

/**
 * Binds the splash views by id and wires the ad image to jumpAd and the skip button to skipLoading.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SplashActivity target;

    /**
     * This and viewSkipBtn are kept only so that unbind can remove their click listeners.
     */
    private View viewMainBg;
    private View viewSkipBtn;

    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the source, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing; the description string only goes into that error message.
        view = Utils.findRequiredView(source, R.id.main_bg, "field 'mainBg' and method 'jumpAd'");
        target.mainBg = Utils.castView(view, R.id.main_bg, "field 'mainBg'", ImageView.class);
        viewMainBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpAd();
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_btn, "field 'skipBtn' and method 'skipLoading'");
        target.skipBtn = Utils.castView(view, R.id.skip_btn, "field 'skipBtn'", ScaleButton.class);
        viewSkipBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skipLoading();
            }
        });
        // Has no click handler, so no view reference is kept for unbind.
        target.defaultMainBg = Utils.findRequiredViewAsType(source, R.id.default_main_bg, "field 'defaultMainBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second call throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainBg = null;
        target.skipBtn = null;
        target.defaultMainBg = null;

        viewMainBg.setOnClickListener(null);
        viewMainBg = null;
        viewSkipBtn.setOnClickListener(null);
        viewSkipBtn = null;
    }
}
