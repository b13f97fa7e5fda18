/*
 * ButterKnife binding for GroupGamePersonItemView. The constructor assigns the avatar, name and
 * ordinal views from the source layout, and unbind sets all three back to null. Each lookup is
 * required, so a layout that lacks one of these ids fails at bind time.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class GroupGamePersonItemView_ViewBinding implements Unbinder {
    private GroupGamePersonItemView target;

    public GroupGamePersonItemView_ViewBinding(GroupGamePersonItemView target, View source) {
        this.target = target;

        target.roundedUser = Utils.findRequiredViewAsType(source, R.id.rounded_user, "field 'roundedUser'", RoundedAvatarView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvOrdinal = Utils.findRequiredViewAsType(source, R.id.tv_ordinal, "field 'tvOrdinal'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupGamePersonItemView target = this.target;
        // Clearing target first makes a repeated unbind throw instead of quietly nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundedUser = null;
        target.tvName = null;
        target.tvOrdinal = null;
    }
}
