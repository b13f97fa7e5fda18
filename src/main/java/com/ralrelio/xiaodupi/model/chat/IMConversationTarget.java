/*
 * Wraps one chat conversation, identified by a type code and a target id, and resolves the
 * matching friend, discussion or association from the IM client when it is built. The display
 * getters delegate to that resolved target and fall back to empty, zero, -1 or UNKNOWN while it is
 * null. clickConversationTitle sends a title tap to the screen for the conversation type.
 * isShowRightBtn decides whether a header button is visible, and reportUser files a report through
 * ReportHelper using the target's report type.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.controller.main.chat.association.AssociationThemeActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.CommonEventsActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.controller.main.chat.group.DiscussionGroupInfoActivity;

import unnamed.ImClient;
import unnamed.ReportHelper;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class IMConversationTarget{
    private int convType;
    private String targetId;
    /**
     * Stays null for unknown type codes or when the lookup finds nothing; setTarget can replace it
     * later. The display getters check for null, but clickConversationTitle does not.
     */
    private IConversationTarget target = null;

    public IMConversationTarget(int convType,String targetId) {
        setConvType(convType);
        setTargetId(targetId);

        // 0: friend, 1: discussion, 2: association
        switch (convType){
            case 0:{
                target = ImClient.InstanceHolder.instance.getFriend(targetId);
                break;
            }
            case 1:{
                target = ImClient.InstanceHolder.instance.getDiscussion(targetId, true);
                break;
            }
            case 2:{
                target = ImClient.InstanceHolder.instance.getAssociation(targetId,true);
                break;
            }
            default:{
                break;
            }
        }
    }

    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTarget(IConversationTarget target) {
        this.target = target;
    }

    public IConversationTarget getTarget() {
        return target;
    }

    public String getConvTitle(){
        return target != null ? target.getConvTitle():"";
    }

    public int getVipLevel(){
        return target != null ? target.getVipLevel():0;
    }

    public int getGender(){
        // The cast is only reached for type 0, where the constructor loaded a friend; any other
        // type, or a missing target, gives -1.
        return getConvType() == 0&& target != null ? ((DPFriend)target).getUserInfo().getGender() : -1;
    }

    public IMReportItem.IMReportType getReportType(){
        IMReportItem.IMReportType reportType = IMReportItem.IMReportType.UNKNOWN;
        return target != null ? target.getReportType():reportType;
    }

    public boolean isMultiPersonChat(){
        return getConvType() == 1 || getConvType() == 2;
    }

    public void clickConversationTitle(final IMChatActivity activity) {
        Intent intent;
        switch (getConvType()) {
            case 0: {
                intent = new Intent(activity, CommonEventsActivity.class);
                intent.putExtra("friendUid", targetId);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                // Requires target to be a non-null DPDiscussion. Membership is checked against the
                // signed-in user's id, so a user who was removed gets a toast instead of the info
                // screen.
                if(((DPDiscussion)target).isInDiscussion(UserManager.INSTANCE.getUserId(activity))){
                    intent = new Intent(activity, DiscussionGroupInfoActivity.class);
                    intent.putExtra("discussionId", targetId);
                    // Opened with request code 395, so its result comes back through the
                    // activity's onActivityResult.
                    activity.startActivityForResult(intent, 395);
                    // refresh the discussion through the IM service
                    ImClient imClient = ImClient.InstanceHolder.instance;
                    String discussionId = ((DPDiscussion) target).getId();
                    // The refresh is skipped when the remote handler is not bound or the
                    // discussion has no id. A RemoteException is only printed, so the info screen
                    // has already opened regardless.
                    if (imClient.remoteHandler != null && !TextUtils.isEmpty(discussionId)) {
                        java.util.List<String> callback = java.util.Collections.singletonList(discussionId);
                        try {
                            imClient.remoteHandler.getDiscussions(callback);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    ToastUtils.INSTANCE.show("你已经不在群里了( ..›ᴗ‹..)");
                }
                break;
            }
            case 2: {
                // Requires target to be a DPAssociation with theme info, since the title and the
                // theme id both come from it.
                DPAssociation association = (DPAssociation) target;
                intent = new Intent(activity, AssociationThemeActivity.class);
                intent.putExtra("extraAssociationId", targetId);
                intent.putExtra("associationTitle", target.getConvTitle());
                intent.putExtra("associationThemeId", association.getThemeInfo().getId());
                activity.startActivity(intent);
                break;
            }
        }
    }

    /**
     * 群右上角按钮是否显示
     */
    public boolean isShowRightBtn(String userId) {
        if(target == null){
            return false;
        }else {
            // Only discussions tie the button to membership; any other conversation type with a
            // loaded target falls through to true.
            switch (getConvType()){
                case 1:
                    return ((DPDiscussion)target).isInDiscussion(userId);
            }
        }
        return true;
    }

    public void reportUser(Context ctx) {
        if(getTargetId() != null){
            // getReportType returns UNKNOWN for a null target, so nothing is reported when the id
            // or the target is missing or when the target's type is unknown.
            if(getReportType() != IMReportItem.IMReportType.UNKNOWN){
                ReportHelper.report(ctx, new IMReportItem(getReportType(), getTargetId()), null);
            }
        }
    }
}
