/*
 * Wires BaseNameEditActivity's fields to views found in a source view tree and routes debounced
 * taps on the clear icon to clearBtnClick; unbind reverses this.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class BaseNameEditActivity_ViewBinding implements Unbinder {
    private BaseNameEditActivity target;
    /**
     * Kept so unbind can detach the click listener from the clear icon.
     */
    private View view;

    public BaseNameEditActivity_ViewBinding(final BaseNameEditActivity target, View source) {
        this.target = target;

        target.titleIV = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleIV'", ImageView.class);
        target.nameET = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameET'", EditText.class);
        // One lookup serves both the clearNameIV field and the click handler, so the description
        // string names both.
        view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'clearNameIV' and method 'clearBtnClick'");
        target.clearNameIV = Utils.castView(view,R.id.iv_clear_name, "field 'clearNameIV'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        BaseNameEditActivity _target = target;
        // A second unbind finds target already null and throws.
        if(_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            _target.titleIV = null;
            _target.nameET = null;
            _target.clearNameIV = null;
            // Removing the listener drops the anonymous handler's reference to the activity.
            view.setOnClickListener(null);
            view = null;
        }
    }
}
