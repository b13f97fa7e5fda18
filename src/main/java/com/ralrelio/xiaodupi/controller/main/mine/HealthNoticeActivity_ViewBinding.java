/*
 * Connects the health notice screen's right_btn to clickRightBtn and undoes this in unbind. No
 * other fields are bound, and nothing is handed to a parent binding.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class HealthNoticeActivity_ViewBinding implements Unbinder {
    private HealthNoticeActivity target;

    private View viewRightBtn;

    public HealthNoticeActivity_ViewBinding(final HealthNoticeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.right_btn, "method 'clickRightBtn'");
        viewRightBtn = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps does not run
        // clickRightBtn more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRightBtn();
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice fails here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listener drops its reference to the activity.
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
    }
}
