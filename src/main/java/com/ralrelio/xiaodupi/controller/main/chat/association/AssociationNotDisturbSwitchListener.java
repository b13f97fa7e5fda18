/*
 * Sends the not-disturb switch's new state for the activity's bound association to the server.
 * Once the request succeeds, it mirrors the state into the association model. bindAssociation
 * detaches this listener while it sets the switch, so only user toggles reach this code.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.widget.CompoundButton;

import java.util.HashMap;
import java.util.Map;

import com.ralrelio.xiaodupi.controller.im.venus.VenusCall;

import unnamed.ImApiHolder;

final class AssociationNotDisturbSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  final AssociationInfoActivity activity;
  
  AssociationNotDisturbSwitchListener(AssociationInfoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, final boolean isChecked)
  {
    // The server expects the not-disturb flag as 1 or 0, not a boolean; the local model is only
    // updated after the request succeeds, so a failed call leaves it unchanged.
    Map params = new HashMap();
    // Reads the activity's current association, so a toggle after a rebind is sent for the newly
    // bound copy.
    params.put("association_id", activity.association.getId());
    params.put("is_not_disturb", isChecked ? 1 : 0);
    ImApiHolder.INSTANCE.imApi.associationDisturb(params).responseListener(new VenusCall.OnResponseListener()
    {
      @Override
      public final void onResponse(Object response)
      {
        // isChecked is final and captured, so the callback stores the value that was sent, even if
        // the switch moves again before the answer arrives.
        activity.association.setNotDisturb(isChecked);
      }
    }).request(activity);
  }
}
