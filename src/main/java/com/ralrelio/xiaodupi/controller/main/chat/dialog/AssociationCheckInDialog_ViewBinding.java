/*
 * Connects AssociationCheckInDialog to its inflated view. The constructor finds each required view
 * by id, casts it into the dialog's field, and attaches debounced click listeners that call
 * clickContainer, clickDelete, clickHotCheckIn, clickCommit and clickBack. Both the container and
 * the background view call clickContainer. Each clickable view is also kept in its own field so
 * unbind can detach its listener after nulling the dialog's view fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.dialog;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class AssociationCheckInDialog_ViewBinding implements Unbinder {
    private AssociationCheckInDialog target;

    /**
     * These are kept only so unbind can remove each click listener; nothing else in this class
     * reads them.
     */
    private View view2131493261;
    private View view2131495646;
    private View view2131493851;
    private View view2131495396;
    private View view2131493063;
    private View view2131493045;

    /**
     * A missing required view, or one of the wrong type, makes findRequiredView or castView throw,
     * with the field or method named in the message.
     */
    public AssociationCheckInDialog_ViewBinding(final AssociationCheckInDialog target, View source) {
        this.target = target;

        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cl_container1, "field 'clContainer1' and method 'clickContainer'");
        target.clContainer1 = Utils.castView(view, R.id.cl_container1, "field 'clContainer1'", ConstraintLayout.class);
        view2131493261 = view;
        // DebouncingOnClickListener drops further clicks until the one just handled is reset on
        // the next main-thread turn, so a quick double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContainer();
            }
        });
        target.rvCheckIn = Utils.findRequiredViewAsType(source, R.id.rv_check_in, "field 'rvCheckIn'", RecyclerView.class);
        target.etCheckContent = Utils.findRequiredViewAsType(source, R.id.et_check_content, "field 'etCheckContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'clickDelete'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131493851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_check_in, "field 'tvHotCheckIn' and method 'clickHotCheckIn'");
        target.tvHotCheckIn = Utils.castView(view, R.id.tv_hot_check_in, "field 'tvHotCheckIn'", TextView.class);
        view2131495396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHotCheckIn();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'clickCommit'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", ScaleButton.class);
        view2131493063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCommit();
            }
        });
        // This view has no dialog field; it is bound only for its click method.
        view = Utils.findRequiredView(source, R.id.view_bg_place, "method 'clickContainer'");
        view2131495646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContainer();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
        view2131493045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        AssociationCheckInDialog target = this.target;
        // target doubles as the bound flag: a second unbind throws here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so from this point the instance counts as unbound.
        this.target = null;

        target.clRoot = null;
        target.clContainer1 = null;
        target.rvCheckIn = null;
        target.etCheckContent = null;
        target.ivDelete = null;
        target.tvHotCheckIn = null;
        target.btnCommit = null;

        // Detaching the listeners removes the views' references to these anonymous classes, each
        // of which holds the dialog.
        view2131493261.setOnClickListener(null);
        view2131493261 = null;
        view2131493851.setOnClickListener(null);
        view2131493851 = null;
        view2131495396.setOnClickListener(null);
        view2131495396 = null;
        view2131493063.setOnClickListener(null);
        view2131493063 = null;
        view2131495646.setOnClickListener(null);
        view2131495646 = null;
        view2131493045.setOnClickListener(null);
        view2131493045 = null;
    }
}
