/*
 * Connects LogIndicatorView to its inflated layout. The constructor finds the required
 * view_progress child in source and stores it in the target's viewProgress field, and unbind
 * clears that field again.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class LogIndicatorView_ViewBinding implements Unbinder {
    private LogIndicatorView target;

    public LogIndicatorView_ViewBinding(LogIndicatorView target, View source) {
        this.target = target;
        target.viewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'viewProgress'");
    }

    @Override
    public void unbind() {
        LogIndicatorView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewProgress = null;
    }
}
