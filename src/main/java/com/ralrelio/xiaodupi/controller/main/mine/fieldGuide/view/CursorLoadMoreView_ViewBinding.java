/*
 * Binds the cursor layout and the list of a CursorLoadMoreView to views found by id in the
 * inflated layout, and clears those fields again on unbind. findRequiredViewAsType fails with the
 * given field description if a view is absent or of another type.
 */
package com.ralrelio.xiaodupi.controller.main.mine.fieldGuide.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.widget.MyRecyclerView;

import unnamed.R;

public class CursorLoadMoreView_ViewBinding implements Unbinder {
    private CursorLoadMoreView target;

    public CursorLoadMoreView_ViewBinding(CursorLoadMoreView target, View source) {
        this.target = target;
        target.cursorLayout = Utils.findRequiredViewAsType(source, R.id.cursor_layout, "field 'cursorLayout'", RelativeLayout.class);
        target.teachingPicker = Utils.findRequiredViewAsType(source, R.id.teaching_picker, "field 'teachingPicker'", MyRecyclerView.class);
    }

    @Override
    public void unbind() {
        CursorLoadMoreView target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.cursorLayout = null;
            target.teachingPicker = null;
        }
    }
}
