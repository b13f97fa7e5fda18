/*
 * Binds the dialog's food list field and routes debounced clicks on the close and submit buttons
 * to closeClicked and dietRecordSubmit. Each id is required, so a layout lacking one throws here.
 * unbind may run only once, clearing the field and both listeners.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class DietRecordsDialog_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind is detected.
     */
    private DietRecordsDialog target;

    private View closeBtnView;
    private View submitBtnView;

    public DietRecordsDialog_ViewBinding(final DietRecordsDialog target, View source) {
        this.target = target;

        target.foodsListView = Utils.findRequiredViewAsType(source, R.id.foods_list, "field 'foodsListView'", ListView.class);
        closeBtnView = Utils.findRequiredView(source, R.id.close_btn, "method 'closeClicked'");
        closeBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClicked();
            }
        });
        submitBtnView = Utils.findRequiredView(source, R.id.submit_btn, "method 'dietRecordSubmit'");
        submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dietRecordSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        DietRecordsDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.foodsListView = null;

        // Detaching the listeners stops the buttons from holding the dialog through the anonymous
        // classes.
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
