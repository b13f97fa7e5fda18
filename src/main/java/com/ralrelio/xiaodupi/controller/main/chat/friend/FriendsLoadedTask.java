/*
 * Runnable that passes a loaded friend list, with the callback's activity, to
 * FriendListActivity.showLoadedFriends.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import java.util.List;

final class FriendsLoadedTask implements Runnable {
    final FriendListLoadCallback callback;
    /**
     * Untyped list, handed on unchanged.
     */
    final List friends;

    FriendsLoadedTask(final FriendListLoadCallback callback, final List friends) {
        this.callback = callback;
        this.friends = friends;
    }

    @Override
    public final void run() {
        FriendListActivity.showLoadedFriends(this.callback.activity, this.friends);
    }
}
