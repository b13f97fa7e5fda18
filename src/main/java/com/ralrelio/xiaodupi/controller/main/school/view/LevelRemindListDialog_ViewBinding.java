/*
 * Connects a LevelRemindListDialog to its inflated view. The constructor looks up the required
 * ListView and routes debounced back button clicks to backClicked. unbind clears the ListView
 * field and the button's listener, and throws if it is called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class LevelRemindListDialog_ViewBinding implements Unbinder {
    private LevelRemindListDialog target;

    private View backButton;

    public LevelRemindListDialog_ViewBinding(final LevelRemindListDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if R.id.listview is missing, before the back button is
        // looked up.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'backClicked'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LevelRemindListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        // Removing the listener drops the anonymous class that holds the dialog.
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
