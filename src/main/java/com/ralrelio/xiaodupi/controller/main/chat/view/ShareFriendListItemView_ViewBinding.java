/*
 * Wires ShareFriendListItemView's four bound fields to views found by id in the inflated layout,
 * casting each to its declared type. unbind nulls those fields and clears its own reference, so a
 * second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ShareFriendListItemView_ViewBinding implements Unbinder {
    private ShareFriendListItemView target;

    public ShareFriendListItemView_ViewBinding(ShareFriendListItemView target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type raises an error naming the
        // field, so the layout and these fields must stay in step.
        target.roundedAvatarView = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundedAvatarView'", RoundedAvatarView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", VipNameView.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tvTopTitle'", XDPTextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShareFriendListItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roundedAvatarView = null;
        target.tvUserName = null;
        target.tvTopTitle = null;
        target.contentLayout = null;
    }


}
