/*
 * Success callback for MineItemBaseView's add-star request. It works on the owner's user field.
 * The flag is set before the button refresh so the button shows the new state, and the user is
 * saved before FriendAddStarEvent goes out with only the user's id.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import com.ralrelio.xiaodupi.model.event.FriendAddStarEvent;

import de.greenrobot.event.EventBus;
import unnamed.RequestManager;
import unnamed.ImClient;
import unnamed.R;
import unnamed.ToastUtils;

final class MineItemAddFriendStarCallback implements RequestManager.DataCallback {
  final MineItemBaseView owner;

  MineItemAddFriendStarCallback(MineItemBaseView owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onData(Object paramObject) {
    // Runs when the add-star request succeeds. It flags the user as starred, refreshes the button,
    // shows a toast, saves the user through ImClient and broadcasts the change.
    owner.user.isFriendStar = true;
    owner.refreshStarButton();
    owner.getContext();
    ToastUtils.INSTANCE.show(owner.getContext().getString(R.string.ta_heart));
    ImClient.InstanceHolder.instance.saveUserInfo(owner.user);
    EventBus.getDefault().post(new FriendAddStarEvent(owner.user.userId));
  }
}
