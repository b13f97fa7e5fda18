/*
 * Connects a LevelRemindItemView to its inflated views. The constructor looks up the two required
 * TextViews and attaches debouncing click listeners that call the view's lookClicked and
 * deleteClicked. unbind undoes all of it once.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class LevelRemindItemView_ViewBinding implements Unbinder {
    private LevelRemindItemView target;

    private View deleteButton;
    private View lookButton;

    /**
     * Each findRequired call throws IllegalStateException naming the field or method in its
     * description string if the id is absent from source.
     */
    public LevelRemindItemView_ViewBinding(final LevelRemindItemView target, View source) {
        this.target = target;

        View view;
        target.remindTitle = Utils.findRequiredViewAsType(source, R.id.remind_title, "field 'remindTitle'", TextView.class);
        target.remindTimeString = Utils.findRequiredViewAsType(source, R.id.remind_time_title, "field 'remindTimeString'", TextView.class);
        view = Utils.findRequiredView(source, R.id.look_btn, "method 'lookClicked'");
        lookButton = view;
        // DebouncingOnClickListener ignores further clicks on any bound view until its re-enable
        // step has been posted and run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lookClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_btn, "method 'deleteClicked'");
        deleteButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LevelRemindItemView target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.remindTitle = null;
        target.remindTimeString = null;

        // Removing the listeners drops the anonymous classes, which hold the target, from the
        // buttons.
        lookButton.setOnClickListener(null);
        lookButton = null;
        deleteButton.setOnClickListener(null);
        deleteButton = null;
    }
}
