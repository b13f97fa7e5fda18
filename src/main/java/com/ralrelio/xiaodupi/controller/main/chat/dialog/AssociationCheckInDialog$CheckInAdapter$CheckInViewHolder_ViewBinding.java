/*
 * Binds one check-in row's holder to its inflated view. The constructor finds the required
 * btn_check view and stores it as a ScaleButton in btnCheck, and unbind releases it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class AssociationCheckInDialog$CheckInAdapter$CheckInViewHolder_ViewBinding implements Unbinder {
    private AssociationCheckInDialog.CheckInAdapter.CheckInViewHolder target;

    public AssociationCheckInDialog$CheckInAdapter$CheckInViewHolder_ViewBinding(AssociationCheckInDialog.CheckInAdapter.CheckInViewHolder target, View source) {
        this.target = target;

        target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", ScaleButton.class);
    }

    @Override
    public void unbind() {
        AssociationCheckInDialog.CheckInAdapter.CheckInViewHolder target = this.target;
        // target also marks whether this binding is still live, so a second unbind throws instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnCheck = null;
    }
}
