/*
 * Completes a name or description edit started from AssociationInfoActivity's dialog. After the
 * server accepts the edit, it writes the new text into the on-screen label and into the activity's
 * bound association, so a later bindAssociation shows the same value.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;

final class AssociationInfoEditResponseListener
  implements VenusCall.OnResponseListener
{
  final AssociationInfoActivity activity;
  final int type;
  final String text;
  
  AssociationInfoEditResponseListener(AssociationInfoActivity activity, int type, String text)
  {
    this.activity = activity;
    this.type = type;
    this.text = text;
  }
  
  /**
   * Type 0 renames the association and type 1 changes its description; any other value updates
   * nothing but still closes the dialog.
   */
  @Override
  public final void onResponse(Object response)
  {
    switch (type)
    {
    case 0: 
      activity.tvAssociationName.setText(text);
      activity.association.setName(text);
      break;
    case 1: 
      activity.tvAssociationDesc.setText(text);
      activity.association.setDescription(text);
      break;
    default: 
      break;
    }
    // Dismisses through the activity's changeNameDialog field, which holds the dialog most
    // recently opened by changeText.
    activity.changeNameDialog.dismiss();
  }
}
