/*
 * Adds the right_btn click wiring on top of the base name-edit binding; unbind removes this
 * class's listener and then calls the base unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class SetRemarkNameActivity_ViewBinding extends BaseNameEditActivity_ViewBinding {
    private SetRemarkNameActivity target;
    private View rightBtnView;

    public SetRemarkNameActivity_ViewBinding(final SetRemarkNameActivity target, View source) {
        super(target, source);
        this.target = target;
        // The button is kept so unbind can detach the debounced click listener that calls
        // rightBtnClick.
        View view = Utils.findRequiredView(source, R.id.right_btn, "method 'rightBtnClick'");
        this.rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        SetRemarkNameActivity target = this.target;
        // A second unbind throws instead of clearing anything again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.rightBtnView.setOnClickListener(null);
            this.rightBtnView = null;
            // The base fields are cleared last, after this class's own listener.
            super.unbind();
        }
    }
}
