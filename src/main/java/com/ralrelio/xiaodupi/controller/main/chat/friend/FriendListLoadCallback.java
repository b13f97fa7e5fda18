/*
 * Passes the friend load result to FriendListActivity by wrapping each delivered list, together
 * with this callback, in a FriendsLoadedTask and running it on the UI thread.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

import java.util.List;

import unnamed.ImCallbacks;

/**
 * Receives the friend load result, which may arrive off the UI thread.
 */
final class FriendListLoadCallback implements ImCallbacks.FriendLoadCallback {
    final FriendListActivity activity;

    FriendListLoadCallback(final FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFriendsLoaded(final List<DPFriend> list) {
        // Views and adapter data may only be touched on the UI thread, so the list is posted
        // there.
        this.activity.runOnUiThread(new FriendsLoadedTask(this, list));
    }
}
