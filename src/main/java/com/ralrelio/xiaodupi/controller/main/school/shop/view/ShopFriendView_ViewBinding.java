/*
 * Binds ShopFriendView's avatar field from a source view and routes its clicks to onViewClicked
 * through a DebouncingOnClickListener. The view is also kept in avatarView, so unbind can detach
 * the listener after nulling the field and the target; a second unbind throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class ShopFriendView_ViewBinding implements Unbinder {
    private ShopFriendView target;

    private View avatarView;


    public ShopFriendView_ViewBinding(final ShopFriendView target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the click method, and it appears in the error
        // raised when avatar_friend is missing.
        view = Utils.findRequiredView(source, R.id.avatar_friend, "field 'avatar' and method 'onViewClicked'");
        target.avatar = Utils.castView(view, R.id.avatar_friend, "field 'avatar'", RoundedAvatarView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ShopFriendView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;

        // The listener is detached so the avatar view no longer calls into the released
        // ShopFriendView.
        avatarView.setOnClickListener(null);
        avatarView = null;
    }
}
