/*
 * Connects EditFundingDescribeDialog to its inflated views. The constructor finds each required
 * view by id, assigns the text field and attaches debounced click listeners that call the dialog's
 * handlers. unbind reverses all of this, and a second unbind call throws. The clickable views are
 * kept in fields so that unbind can detach their listeners.
 */
package com.ralrelio.share.pay.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class EditFundingDescribeDialog_ViewBinding implements Unbinder {

    private EditFundingDescribeDialog target;

    public EditFundingDescribeDialog_ViewBinding(EditFundingDescribeDialog target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an EditText; the description names the
        // field in the error.
        target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_complete, "method 'clickComplete'");
        tvCompleteView = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComplete();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_container, "method 'clickContainer'");
        clContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContainer();
            }
        });
    }

    @Override
    public void unbind() {
        EditFundingDescribeDialog target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDescribe = null;

        // Removing the listeners stops the views from holding a reference to the dialog.
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
        clContainerView.setOnClickListener(null);
        clContainerView = null;
    }

    private View tvCompleteView;
    private View clContainerView;
}
