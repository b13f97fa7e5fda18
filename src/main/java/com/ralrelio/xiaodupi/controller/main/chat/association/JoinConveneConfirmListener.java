/*
 * Handles the confirm button of the join dialog on AssociationConveneActivity. It posts the
 * convene id to xdpAssociation/joinConveneUser. On success it updates the activity's conveneInfo,
 * header, member adapter and option button in place, broadcasts the change over EventBus, and
 * closes the dialog. It works on the activity's package-private fields directly, so conveneInfo,
 * headerView and adapter must be set before the dialog can be confirmed.
 */
package com.ralrelio.xiaodupi.controller.main.chat.association;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.association.AssociationCommonModel;
import com.ralrelio.xiaodupi.model.association.AssociationType;
import com.ralrelio.xiaodupi.model.event.ChatListHeaderAssociationInfoInsertEvent;
import com.ralrelio.xiaodupi.view.dialog.CommonTwoBtnDialog;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.RequestManager;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;

/**
 * Confirm handler for the dialog that joins the current convene.
 */
final class JoinConveneConfirmListener
  implements CommonTwoBtnDialog.ConfirmListener
{
  /**
   * The activity is read at callback time, so the success step updates whatever conveneInfo and
   * adapter the activity then holds.
   */
  final AssociationConveneActivity activity;
  /**
   * Kept so the success callback can close the dialog; no other path here dismisses it.
   */
  final CommonTwoBtnDialog dialog;

  JoinConveneConfirmListener(AssociationConveneActivity paramAssociationConveneActivity, CommonTwoBtnDialog paramCommonTwoBtnDialog)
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
    // Posts the join request; all local changes wait for the success callback.
    this.activity.postHTTPData("xdpAssociation/joinConveneUser", (HashMap)localObject, JSONObject.class, Boolean.valueOf(true), Boolean.valueOf(true), new RequestManager.DataCallback()
    {
      @Override
      public final void onData(Object paramAnonymousObject)
      {
        // setMember(true) comes before refreshOptionButton further down, so the option button is
        // redrawn for a member.
        JoinConveneConfirmListener.this.activity.conveneInfo.setMember(true);
        // Count goes up by one before the header redraw, e.g. 3 becomes 4, so the header shows the
        // new total.
        JoinConveneConfirmListener.this.activity.conveneInfo.setMemberNum(JoinConveneConfirmListener.this.activity.conveneInfo.getMemberNum() + 1);
        // The same conveneInfo object is passed to the header and then to the event, so both carry
        // the raised count.
        JoinConveneConfirmListener.this.activity.headerView.setConveneInfo(JoinConveneConfirmListener.this.activity.conveneInfo);
        // The added row is the current user as UserManager returns it for this activity.
        User localUser = UserManager.INSTANCE.getUser(JoinConveneConfirmListener.this.activity);
        AssociationCommonModel localModel = new AssociationCommonModel();
        localModel.setType(AssociationType.AssociationTypeUser);
        localModel.setUser(localUser);
        // Appends the current user as a user-type row without asking the server for the list
        // again.
        JoinConveneConfirmListener.this.activity.adapter.addData(localModel);
        // Checked after adding the row, so a convene already marked finished flags the adapter as
        // finished too.
        if (JoinConveneConfirmListener.this.activity.conveneInfo.isFinish()) {
          JoinConveneConfirmListener.this.activity.adapter.loadMoreEnd();
        }
        // Runs after the member flag and count are updated, so the button reflects the joined
        // state.
        JoinConveneConfirmListener.this.activity.refreshOptionButton();
        ChatListHeaderAssociationInfoInsertEvent localEvent = new ChatListHeaderAssociationInfoInsertEvent(JoinConveneConfirmListener.this.activity.conveneInfo);
        // Tells the chat list header that this convene was joined, carrying the updated info.
        EventBus.getDefault().post(localEvent);
        // Dismissal is the last step, after the event has been posted.
        JoinConveneConfirmListener.this.dialog.dismiss();
      }
    });
  }
}
