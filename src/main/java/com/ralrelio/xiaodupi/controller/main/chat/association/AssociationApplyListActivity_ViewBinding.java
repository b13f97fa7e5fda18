/*
 * Binds the activity's member RecyclerView field and sends back-button clicks to clickBack. It
 * keeps the back view so unbind can remove that view's listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class AssociationApplyListActivity_ViewBinding implements Unbinder {
    private AssociationApplyListActivity target;

    private View btnBackView;

    public AssociationApplyListActivity_ViewBinding(
            final AssociationApplyListActivity target, View source) {
        this.target = target;

        View view;
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'",
                RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
        btnBackView = view;

        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap
        // cannot call clickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.clickBack();
            }
        });

    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw. The field is then nulled and the
        // listener detached, so the back view no longer refers to the activity.
        AssociationApplyListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMember = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;

    }
}
