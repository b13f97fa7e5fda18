/*
 * Completes an own-nickname edit from AssociationInfoActivity. It writes the nickname into the
 * label and into the activity's mineUser, closes the edit dialog, and redraws the one avatar list
 * the user appears in.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;

final class AssociationNicknameResponseListener
  implements VenusCall.OnResponseListener
{
  final AssociationInfoActivity activity;
  final String nickname;
  
  AssociationNicknameResponseListener(AssociationInfoActivity activity, String nickname)
  {
    this.activity = activity;
    this.nickname = nickname;
  }
  
  /**
   * Runs only after the server accepts the nickname change, so the label, dialog and model stay as
   * they were if the request fails.
   */
  @Override
  public final void onResponse(Object response)
  {
    activity.tvMineNickname.setText(nickname);
    // Dismisses through the activity's changeNameDialog field, the dialog opened by changeText.
    activity.changeNameDialog.dismiss();
    // The model is updated before the list refresh below, so the refresh reads the new nickname.
    activity.mineUser.setNickname(nickname);
    // Users with operation authority see themselves in the admin list, so that list is redrawn
    // instead of the member list.
    if (activity.mineUser.hasOperationAuthority())
    {
      activity.refreshAdmins();
      return;
    }
    activity.refreshMembers();
  }
}
