/*
 * Fills BasePublishActivity's two public view fields from the given root view and clears them
 * again: the constructor looks up text_input and right_btn, and unbind sets both to null.
 */
package com.ralrelio.xiaodupi.controller.base;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;

import unnamed.R;

public class BasePublishActivity_ViewBinding implements Unbinder {
    private BasePublishActivity target;

    public BasePublishActivity_ViewBinding(BasePublishActivity target, View source) {
        this.target = target;
        // Throws if either view is missing from source or is not of the named type.
        target.editText = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'editText'", EmoticonsEditText.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'submitBtn'", ScaleButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePublishActivity target = this.target;
        // Because the target is dropped on the first unbind, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.editText = null;
        target.submitBtn = null;
    }
}
