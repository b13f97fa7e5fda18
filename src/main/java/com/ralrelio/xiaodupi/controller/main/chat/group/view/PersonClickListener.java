/*
 * Click handler for a player cell in GroupGamePersonView. It keeps the cell only for its Context
 * and opens the stored player's profile by uid, whichever view was clicked.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group.view;

import android.view.View;

import com.ralrelio.xiaodupi.model.chat.ChatGameJoinUser;

import unnamed.UserNavigator;

final class PersonClickListener implements View.OnClickListener{

    private GroupGamePersonItemView view;
    private ChatGameJoinUser user;
    
    PersonClickListener(GroupGamePersonItemView view, ChatGameJoinUser user) {
        this.view = view;
        this.user = user;
    }

    public final void onClick(View v) {
        UserNavigator.openUserProfile(view.getContext(), user.joinUserInfo.uid, false);
    }
}
