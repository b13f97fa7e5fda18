/*
 * Butter Knife binder for EditFundingDescribeDialog. The constructor fills etDescribe, looks up
 * the complete view and the root view, and attaches debounced click listeners that call
 * clickComplete and clickContainer. unbind detaches both listeners, clears every reference and
 * nulls target, so a second unbind throws.
 */
package com.ralrelio.xiaodupi.controller.friendFunding;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class EditFundingDescribeDialog_ViewBinding implements Unbinder {
    private EditFundingDescribeDialog target;

    /**
     * Kept so unbind can remove the listener it installed.
     */
    private View completeView;

    private View containerView;

    public EditFundingDescribeDialog_ViewBinding(EditFundingDescribeDialog target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted field name if the id is missing from the layout or is not an
        // EditText.
        target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
        view = Utils.findRequiredView(source, R.id.view_complete, "method 'clickComplete'");
        completeView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps confirms only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickComplete();
            }
        });
        view = Utils.findRequiredView(source, R.id.root_view, "method 'clickContainer'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickContainer();
            }
        });
    }

    @Override
    public void unbind() {
        EditFundingDescribeDialog target = this.target;
        // target is nulled on the first call, which makes any later call fail here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etDescribe = null;

        completeView.setOnClickListener(null);
        completeView = null;
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
