/*
 * Connects a UserAvatarHolder to the avatar view in its item layout, and later releases that link
 * through the Unbinder contract.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;

import unnamed.R;

public class UserAvatarAdapter$UserAvatarHolder_ViewBinding implements Unbinder {
    private UserAvatarAdapter.UserAvatarHolder target;

    /**
     * Utils.findRequiredViewAsType looks up the view by id and checks that it is a
     * RoundedAvatarView. It throws if the view is missing or of another type, so a layout without
     * it fails when the holder is created.
     */
    public UserAvatarAdapter$UserAvatarHolder_ViewBinding(UserAvatarAdapter.UserAvatarHolder userAvatarHolder, View view) {
        this.target = userAvatarHolder;
        userAvatarHolder.avatarView = Utils.findRequiredViewAsType(view, R.id.avatar_view, "field 'avatarView'", RoundedAvatarView.class);
    }

    @Override
    public void unbind() {
        UserAvatarAdapter.UserAvatarHolder userAvatarHolder = this.target;
        if (userAvatarHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call hits the exception above instead of
        // running again.
        this.target = null;
        userAvatarHolder.avatarView = null;
    }
}
