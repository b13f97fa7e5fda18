/*
 * Binds the title image of ScripReceivedActivity from the given source view, and clears it again
 * on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ScripReceivedActivity_ViewBinding implements Unbinder {
    private ScripReceivedActivity target;

    public ScripReceivedActivity_ViewBinding(ScripReceivedActivity target, View source) {
        this.target = target;
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'imgTitle'", ImageView.class);
    }

    @Override
    public void unbind() {
        ScripReceivedActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgTitle = null;
    }
}
