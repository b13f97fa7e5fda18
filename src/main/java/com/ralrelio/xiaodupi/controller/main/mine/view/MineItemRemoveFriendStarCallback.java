/*
 * Handles a successful reply to the remove-star request. It clears isFriendStar on the owning
 * MineItemBaseView's user, redraws the star button, stores the user through ImClient and posts a
 * FriendDeleteStarEvent carrying the user's id.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import com.ralrelio.xiaodupi.model.event.FriendDeleteStarEvent;

import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.ImClient;

final class MineItemRemoveFriendStarCallback implements RequestManager.DataCallback {
  final MineItemRemoveFriendStarConfirmListener parent;

  MineItemRemoveFriendStarCallback(MineItemRemoveFriendStarConfirmListener parent) {
    this.parent = parent;
  }
  
  @Override
  public final void onData(Object paramObject) {
    // Runs when the delete-star request succeeds. It clears the star flag, refreshes the button,
    // saves the user through ImClient and broadcasts the removal, with no toast.
    parent.owner.user.isFriendStar = false;
    parent.owner.refreshStarButton();
    ImClient.InstanceHolder.instance.saveUserInfo(parent.owner.user);
    // The event is posted last, after the local flag and the stored user both show the removal.
    EventBus.getDefault().post(new FriendDeleteStarEvent(parent.owner.user.userId));
  }
}
