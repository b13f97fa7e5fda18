/*
 * ButterKnife binding for GroupGameRoleItemView. The constructor looks up all six views, covering
 * both text mode and player mode, and writes them into the target's package-visible fields; unbind
 * nulls each one. Every lookup is required, so the layout must contain all six ids even though a
 * cell shows only one mode at a time. unbind works once: clearing target first turns a repeat call
 * into an exception.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class GroupGameRoleItemView_ViewBinding implements Unbinder {
    private GroupGameRoleItemView target;

    public GroupGameRoleItemView_ViewBinding(GroupGameRoleItemView target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.roundedUser = Utils.findRequiredViewAsType(source, R.id.rounded_user, "field 'roundedUser'", RoundedAvatarView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupGameRoleItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.llContent = null;
        target.roundedUser = null;
        target.ivVip = null;
        target.tvName = null;
        target.tvRole = null;
    }
}
