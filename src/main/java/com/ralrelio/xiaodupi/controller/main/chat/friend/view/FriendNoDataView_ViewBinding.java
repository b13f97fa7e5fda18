/*
 * Binds the no-data TextView of a FriendNoDataView by id and clears it on unbind. A second unbind
 * throws, because target is already null.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class FriendNoDataView_ViewBinding implements Unbinder {
    private FriendNoDataView target;

    public FriendNoDataView_ViewBinding(FriendNoDataView target, View source) {
        this.target = target;

        // Throws if tv_no_data is missing from source or is not a TextView.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendNoDataView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvNoData = null;
    }
}
