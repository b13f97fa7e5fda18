/*
 * ButterKnife binding for BaseTableFragment. Because back_btn is looked up as required, a layout
 * without it makes the constructor throw, and unbind clears the field and throws if called twice.
 */
package com.ralrelio.xiaodupi.controller.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class BaseTableFragment_ViewBinding implements Unbinder {
    private BaseTableFragment target;

    public BaseTableFragment_ViewBinding(BaseTableFragment target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ScaleButton.class);
    }

    @Override
    public void unbind() {
        BaseTableFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
    }
}
