/*
 * Click handler for a player row in the role grid. It uses the row only to get a Context and opens
 * the stored player's profile by uid, whichever view was clicked.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;

import com.ralrelio.xiaodupi.model.chat.ChatGameJoinUser;

import unnamed.UserNavigator;

final class RoleItemClickListener implements View.OnClickListener{
    private GroupGameRoleItemView view;
    private ChatGameJoinUser user;
    
    RoleItemClickListener(GroupGameRoleItemView view, ChatGameJoinUser user) {
        this.view = view;
        this.user = user;
    }

    public final void onClick(View v) {
        UserNavigator.openUserProfile(view.getContext(), user.joinUserInfo.uid, false);
    }
}
