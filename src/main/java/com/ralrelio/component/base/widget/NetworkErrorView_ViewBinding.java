/*
 * Binds NetworkErrorView's image and text fields to views found by id in the given source, failing
 * if either is missing or of the wrong type, and clears them again on unbind.
 */
package com.ralrelio.component.base.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class NetworkErrorView_ViewBinding implements Unbinder {
    private NetworkErrorView target;

    public NetworkErrorView_ViewBinding(NetworkErrorView target, View source) {
        this.target = target;

        target.errorImg = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'errorImg'", ImageView.class);
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        NetworkErrorView target = this.target;
        // A second unbind throws, because the first one already dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorImg = null;
        target.errorTextView = null;
    }
}
