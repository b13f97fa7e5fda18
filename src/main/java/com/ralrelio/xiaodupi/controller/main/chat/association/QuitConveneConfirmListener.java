/*
 * Handles the confirm button of the leave dialog on AssociationConveneActivity. It posts the
 * convene id to xdpAssociation/quitConvene. Once the server answers, it removes the current user's
 * row from the activity's adapter, lowers the member count, refreshes the empty view and option
 * button, and posts a delete event to EventBus. Like the join handler, it works directly on the
 * activity's package-private fields conveneInfo, headerView and adapter.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.association.AssociationCommonModel;
import com.ralrelio.xiaodupi.model.event.ChatListHeaderAssociationInfoDeleteEvent;
import com.ralrelio.xiaodupi.view.dialog.CommonTwoBtnDialog;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.RequestManager;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;

/**
 * Confirm handler for the dialog that leaves the current convene; it holds the activity and dialog
 * it acts on.
 */
final class QuitConveneConfirmListener
  implements CommonTwoBtnDialog.ConfirmListener
{
  /**
   * Read at callback time, so the changes apply to the activity's conveneInfo, headerView and
   * adapter as they are when the answer arrives.
   */
  final AssociationConveneActivity activity;
  final CommonTwoBtnDialog dialog;

  QuitConveneConfirmListener(AssociationConveneActivity paramAssociationConveneActivity, CommonTwoBtnDialog paramCommonTwoBtnDialog)
  {
    this.activity = paramAssociationConveneActivity;
    this.dialog = paramCommonTwoBtnDialog;
  }
  
  @Override
  public final void onConfirm()
  {
    // The request body holds only convene_id.
    Object localObject = new HashMap();
    ((HashMap)localObject).put("convene_id", this.activity.conveneInfo.getConveneId());
    // Posts the quit request with the convene id; the local list, count and header change only
    // after the server callback runs, so a failed request leaves the screen as it was.
    this.activity.postHTTPData("xdpAssociation/quitConvene", (HashMap)localObject, JSONObject.class, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback()
    {
      @Override
      public final void onData(Object paramAnonymousObject)
      {
        // The current user is looked up once and compared by userId with each row. If no row
        // matches, the count and header stay unchanged, but the member flag is still cleared
        // below.
        User localUser = UserManager.INSTANCE.getUser(QuitConveneConfirmListener.this.activity);
        // Remove the current user from the member list
        for (int i = 0; i < QuitConveneConfirmListener.this.activity.adapter.getData().size(); i++)
        {
          // The adapter's data is read on every pass rather than cached. This is safe only because
          // the loop stops right after the one removal.
          AssociationCommonModel localAssociationCommonModel = (AssociationCommonModel)QuitConveneConfirmListener.this.activity.adapter.getData().get(i);
          // Matches with equals, so only the member whose id is the current user's id counts as a
          // match; entries without a user are skipped.
          if ((localAssociationCommonModel.getUser() != null) && (localAssociationCommonModel.getUser().userId.equals(localUser.userId)))
          {
            // The loop breaks right after removal, so at most one row goes and the member count
            // drops by exactly one, e.g. 5 becomes 4.
            QuitConveneConfirmListener.this.activity.adapter.remove(i);
            QuitConveneConfirmListener.this.activity.conveneInfo.setMemberNum(QuitConveneConfirmListener.this.activity.conveneInfo.getMemberNum() - 1);
            QuitConveneConfirmListener.this.activity.headerView.setConveneInfo(QuitConveneConfirmListener.this.activity.conveneInfo);
            break;
          }
        }
        // Runs whether or not a row was removed, so the empty view is re-evaluated after the last
        // member row goes.
        QuitConveneConfirmListener.this.activity.refreshEmptyView();
        // The member flag is cleared only after the list and header were updated from the old
        // state.
        QuitConveneConfirmListener.this.activity.conveneInfo.setMember(false);
        // Called after setMember(false), so the button is redrawn for a user who is no longer a
        // member.
        QuitConveneConfirmListener.this.activity.refreshOptionButton();
        // The event carries the same conveneInfo, with the member flag already cleared and the
        // count already lowered.
        ChatListHeaderAssociationInfoDeleteEvent localEvent = new ChatListHeaderAssociationInfoDeleteEvent(QuitConveneConfirmListener.this.activity.conveneInfo);
        // Tells the chat list header that this convene was left, carrying the updated info.
        EventBus.getDefault().post(localEvent);
        // The dialog stays open until the request succeeds.
        QuitConveneConfirmListener.this.dialog.dismiss();
      }
    });
  }
}
