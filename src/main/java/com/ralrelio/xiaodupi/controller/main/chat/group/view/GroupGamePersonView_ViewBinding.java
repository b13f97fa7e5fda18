/*
 * ButterKnife binding for GroupGamePersonView. It fills the grid field from the inflated layout
 * and clears it on unbind, after which setUserInfo would dereference null. A second unbind throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.photo.view.NoScrollGridView;

import unnamed.R;

public class GroupGamePersonView_ViewBinding implements Unbinder {
    private GroupGamePersonView target;

    public GroupGamePersonView_ViewBinding(GroupGamePersonView target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", NoScrollGridView.class);
    }

    @Override
    public void unbind() {
        GroupGamePersonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
    }
}
