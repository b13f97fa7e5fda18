/*
 * Wires the gender screen's views to SelectGenderGuideActivity. The constructor resolves four
 * required views and stores the two button views in the activity's fields. It attaches a click
 * listener to each view: the two buttons and the iv_boy/iv_girl views all call selectBoy or
 * selectGirl. All four views are kept so unbind can detach their listeners and drop every
 * reference.
 */
package com.ralrelio.xiaodupi.controller.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class SelectGenderGuideActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind and also serves as its already-unbound marker.
     */
    private SelectGenderGuideActivity target;

    private View btnSelectBoyView;

    private View btnSelectGirlView;

    /**
     * The iv views are not fields on the activity; they are held here only so their listeners can
     * be removed.
     */
    private View ivBoyView;

    private View ivGirlView;

    public SelectGenderGuideActivity_ViewBinding(SelectGenderGuideActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.btn_select_boy, "field 'btnSelectBoy' and method 'selectBoy'");
        target.btnSelectBoy = Utils.castView(view, R.id.btn_select_boy, "field 'btnSelectBoy'", ImageView.class);
        this.btnSelectBoyView = view;
        // The debouncing listener drops clicks that arrive before the first one has been handled,
        // so a quick double tap runs selectBoy once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectBoy();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_select_girl, "field 'btnSelectGirl' and method 'selectGirl'");
        target.btnSelectGirl = Utils.castView(view2, R.id.btn_select_girl, "field 'btnSelectGirl'", ImageView.class);
        this.btnSelectGirlView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectGirl();
            }
        });
        // Tapping iv_boy has the same effect as the boy button but binds no field.
        View view3 = Utils.findRequiredView(source, R.id.iv_boy, "method 'selectBoy'");
        this.ivBoyView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectBoy();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_girl, "method 'selectGirl'");
        this.ivGirlView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectGirl();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be cleared first while the activity's fields are still
        // reachable.
        SelectGenderGuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnSelectBoy = null;
        target.btnSelectGirl = null;
        // Removing the listeners stops later clicks from calling into an unbound activity.
        this.btnSelectBoyView.setOnClickListener(null);
        this.btnSelectBoyView = null;
        this.btnSelectGirlView.setOnClickListener(null);
        this.btnSelectGirlView = null;
        this.ivBoyView.setOnClickListener(null);
        this.ivBoyView = null;
        this.ivGirlView.setOnClickListener(null);
        this.ivGirlView = null;
    }
}
