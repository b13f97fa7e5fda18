/*
 * Binds the dialog's mission text view and connects its confirm button to onClickAffirm through a
 * debouncing click listener. Unbind clears the text field, detaches the listener and drops the
 * dialog reference, so the dialog and the button stop referencing each other.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class InviteAwardCompleteDialog_ViewBinding implements Unbinder {
    private InviteAwardCompleteDialog target;

    private View viewAffirm;

    public InviteAwardCompleteDialog_ViewBinding(final InviteAwardCompleteDialog target, View source) {
        this.target = target;

        View view;
        // Both lookups throw when their id is missing from the dialog layout.
        target.missionTv = Utils.findRequiredViewAsType(source, R.id.tv_mission_complete, "field 'missionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_affirm_mission_complete, "method 'onClickAffirm'");
        viewAffirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAffirm();
            }
        });
    }

    @Override
    public void unbind() {
        InviteAwardCompleteDialog target = this.target;
        // A repeated unbind throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.missionTv = null;

        viewAffirm.setOnClickListener(null);
        viewAffirm = null;
    }
}
