/*
 * ButterKnife binder that assigns title_text and text_input from the source view to the row's
 * fields, and clears both on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class SettingsUserInfoItemView_ViewBinding implements Unbinder {
    private SettingsUserInfoItemView target;


    public SettingsUserInfoItemView_ViewBinding(SettingsUserInfoItemView target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent, so both fields are non-null after construction.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.textInput = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'textInput'", EditText.class);

    }

    @Override
    public void unbind() {
        SettingsUserInfoItemView target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.textInput = null;

    }
}
