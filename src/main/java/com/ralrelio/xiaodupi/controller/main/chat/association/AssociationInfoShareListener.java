/*
 * Reacts to the share sheet opened by AssociationInfoActivity.clickShare. Two targets are handled
 * inside the app: one opens the photo publish screen with the association attached, the other
 * hands the association to ConversationShareHelper. This listener does nothing for the remaining
 * targets.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import android.content.Intent;

import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;

import unnamed.ConversationShareHelper;
import unnamed.ShareListener;
import unnamed.ShareType;

final class AssociationInfoShareListener
  implements ShareListener
{
  /**
   * The activity is read at click time, so the association shared is whatever is bound when the
   * target is tapped.
   */
  final AssociationInfoActivity activity;
  
  AssociationInfoShareListener(AssociationInfoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onShareEnd(ShareType shareType) {}
  
  /**
   * Only PHOTO and CHAT do anything here; every other share type is ignored, and onShareEnd does
   * nothing either.
   */
  @Override
  public final void onShareTypeClicked(ShareType shareType)
  {
    if (shareType == ShareType.PHOTO)
    {
      Intent intent = new Intent(activity, PhotoPublishActivity.class);
      // The photo publish screen reads this extra by key, so the key string must match what that
      // activity looks up; no convene info is passed.
      intent.putExtra("extraPhotoAssociationConveneInfo", new DPAssociationConvInfo(activity.association, null));
      activity.startActivity(intent);
      return;
    }
    if (shareType == ShareType.CHAT)
    {
      // ConversationShareHelper receives the activity as context together with its current
      // association.
      ConversationShareHelper.shareAssociation(activity, activity.association);
      return;
    }
  }
}
