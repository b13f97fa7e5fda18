/*
 * Connects the dialog's five view fields and its three click handlers: delete clears the text,
 * confirm submits and back dismisses. A view that has both a field and a handler is found once
 * with findRequiredView and then cast with castView, so one view object serves both. The back
 * button has a handler but no field. Each clickable view is kept so unbind can detach its
 * listener, and DebouncingOnClickListener ignores clicks that follow too quickly.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class AssociationChangeNameDialog_ViewBinding implements Unbinder {
    private AssociationChangeNameDialog target;

    private View ivDeleteView;
    private View btnConfirmView;
    private View btnBackView;

    public AssociationChangeNameDialog_ViewBinding(
            final AssociationChangeNameDialog target, View source) {
        this.target = target;

        View view;
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root,
                "field 'clRoot'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        target.etChangeName = Utils.findRequiredViewAsType(source, R.id.et_change_name,
                "field 'etChangeName'", EditText.class);
        // The description names both the field and the method, so a missing view reports which
        // bindings needed it.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field " +
                "'ivDelete' and method 'clickDelete'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field " +
                "'ivDelete'", ImageView.class);

        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.clickDelete();
            }
        });


        view = Utils.findRequiredView(source, R.id.btn_confirm, "field " +
                "'btnConfirm' and method 'clickConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field " +
                "'btnConfirm'", ScaleButton.class);

        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.clickConfirm();
            }
        });


        // The back button is only needed for its click, so it is not stored on the dialog.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");

        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.clickBack();
            }
        });


    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw. Fields are nulled, and then each
        // stored view's listener is removed so those views stop referring to the dialog.
        AssociationChangeNameDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clRoot = null;
        target.tvTitle = null;
        target.etChangeName = null;
        target.ivDelete = null;
        target.btnConfirm = null;

        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;

    }
}
