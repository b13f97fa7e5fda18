/*
 * ButterKnife binding for DiscussionGroupItemView. The constructor finds the avatar and name views
 * in the source layout and stores them in the target's fields; unbind drops both references. Each
 * binding can be unbound once, because unbind nulls target and a repeat call throws.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.R;

public class DiscussionGroupItemView_ViewBinding implements Unbinder {
    private DiscussionGroupItemView target;

    public DiscussionGroupItemView_ViewBinding(DiscussionGroupItemView target, View source) {
        this.target = target;

        target.groupAvatarIV = Utils.findRequiredViewAsType(source, R.id.iv_group_avatar, "field 'groupAvatarIV'", RoundedImageView.class);
        target.groupNameTV = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupNameTV'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscussionGroupItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupAvatarIV = null;
        target.groupNameTV = null;
    }
}
