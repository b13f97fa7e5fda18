/*
 * Binds the nickname screen's root RelativeLayout, where the share toggle is added, to rootRl.
 * Unbind clears it and throws if called again.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.profile;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class UsernameActivity_ViewBinding implements Unbinder {
    private UsernameActivity target;

    public UsernameActivity_ViewBinding(UsernameActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id.
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rootRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UsernameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootRl = null;
    }
}
