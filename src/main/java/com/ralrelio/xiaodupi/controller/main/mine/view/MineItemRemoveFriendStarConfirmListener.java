/*
 * Confirm handler of the remove-star tips dialog. On confirm it posts the edit request through the
 * page held weakly by the owner, and the reply goes to MineItemRemoveFriendStarCallback.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import java.util.HashMap;
import java.util.Map;

import unnamed.TipsDialogUtils;

final class MineItemRemoveFriendStarConfirmListener implements TipsDialogUtils.ConfirmListener {
  final MineItemBaseView owner;

  MineItemRemoveFriendStarConfirmListener(MineItemBaseView owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onConfirm() {
    // Runs only after the user confirms. It sends a "delete" editFriendStar request for this user,
    // and MineItemRemoveFriendStarCallback handles a successful reply.
    Map hashMap = new HashMap<>();
    hashMap.put("uid", owner.user.userId);
    hashMap.put("type", "delete");
    // pageRef.get() is dereferenced directly, so the page must still be alive when the user
    // confirms.
    owner.pageRef.get().postHTTPData("xdpFriend/editFriendStar", hashMap, null, Boolean.valueOf(true), Boolean.valueOf(true), new MineItemRemoveFriendStarCallback(this));
  }
}
