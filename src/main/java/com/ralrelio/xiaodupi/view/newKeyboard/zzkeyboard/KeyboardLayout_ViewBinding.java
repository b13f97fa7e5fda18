/*
 * Fills KeyboardLayout's keyboard view and bottom panel fields from the views with their ids under
 * the given root, and nulls them again on unbind.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class KeyboardLayout_ViewBinding implements Unbinder {

    private KeyboardLayout target;

    public KeyboardLayout_ViewBinding(KeyboardLayout target, View view) {

        this.target = target;

        // ButterKnife's required lookup throws when the id is absent or the view has another type.
        target.viewKeyboard = Utils.findRequiredViewAsType(view,
                R.id.keyboard_id_keyboard, "field 'viewKeyboard'", NewKeyboardView.class);
        target.keyboardBottomPanel = Utils.findRequiredViewAsType(view,
                R.id.keyboard_id_bottom_panel, "field 'keyboardBottomPanel'", KeyboardBottomPanel.class);
    }

    @Override
    public void unbind() {

        KeyboardLayout target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.viewKeyboard = null;
        target.keyboardBottomPanel = null;
    }
}
