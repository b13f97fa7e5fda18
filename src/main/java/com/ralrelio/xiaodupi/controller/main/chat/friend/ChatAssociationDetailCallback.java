/*
 * Runs when the association detail request for one association id returns. It parses the response
 * into the activity's associationDetail and then uses that object for three steps in order: the
 * theme sync through AssociationManager with an AssociationThemeUpdateEvent, the unread and
 * undisposed apply counts in AssociationUnreadManager with an
 * AssociationUnDisposeApplyChangeEvent, and the new-apply banner on viewNewFriendApply. Every
 * later step reads associationDetail back from the activity, so the parse has to come first.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.model.association.GetAssociationDetail;
import com.ralrelio.xiaodupi.model.event.mine.AssociationThemeUpdateEvent;
import com.ralrelio.xiaodupi.model.event.mine.AssociationUnDisposeApplyChangeEvent;

import java.util.Map;

import unnamed.RequestManager;
import unnamed.AssociationUnreadManager;
import de.greenrobot.event.EventBus;
import unnamed.JsonConverter;

/**
 * Handles the association detail response. It stores the detail on the activity, syncs the theme,
 * refreshes the unread and undisposed apply counts, and shows the new-apply banner.
 */
final class ChatAssociationDetailCallback implements RequestManager.DataCallback {
    /**
     * The id the request was made for. It keys the theme update, both counters and both events.
     */
    final String associationId;
    final IMChatActivity activity;

    ChatAssociationDetailCallback(IMChatActivity iMChatActivity, String str) {
        this.activity = iMChatActivity;
        this.associationId = str;
    }

    @Override
    public final void onData(Object object) {
        // Written to the activity before anything else, because every following step reads the
        // counts and the theme from this field.
        this.activity.associationDetail = JsonConverter.Holder.INSTANCE.fromJson(object.toString(), GetAssociationDetail.class);
        // This can be null; the check below then skips the theme sync.
        AssociationThemeInfo themeInfo = this.activity.associationDetail.getAssociationThemeInfo();
        // The theme is only written and broadcast when the response carries one, a target exists,
        // and needUpdate reports a change against the target's current theme.
        if (!(themeInfo == null || this.activity.conversation.getTarget() == null || !themeInfo.needUpdate(((DPAssociation) this.activity.conversation.getTarget()).getThemeInfo()))) {
            AssociationManager.getInstance().updateAssociationTheme(this.associationId, themeInfo);
            // Posted on the default EventBus with the same id and theme that were just stored.
            EventBus.getDefault().post(new AssociationThemeUpdateEvent(this.associationId, themeInfo));
        }
        // The counts are stored before the event is posted, so listeners that read
        // AssociationUnreadManager see the new values.
        AssociationUnreadManager.setUnReadCount(this.associationId, this.activity.associationDetail.getApplyNum());
        ((Map) AssociationUnreadManager.unDisposeApplyMap).put(this.associationId, AssociationUnreadManager.boxCount(this.activity.associationDetail.getUndisposedApplyNum()));
        // The count is read back from the map, so the event carries exactly what was stored.
        int unDisposeApplyCount = ((Number) AssociationUnreadManager.unDisposeApplyMap.get(this.associationId)).intValue();
        EventBus.getDefault().post(new AssociationUnDisposeApplyChangeEvent(this.associationId, unDisposeApplyCount));
        // The target may be null here, so the banner update is skipped.
        DPAssociation dPAssociation = (DPAssociation) this.activity.conversation.getTarget();
        if (dPAssociation != null) {
            // This may be null; the authority check below guards against that.
            DPAssociationUser iMMineUser = dPAssociation.getMineUser();
            // The banner receives the association whenever a target exists, even when the checks
            // below keep it hidden.
            this.activity.viewNewFriendApply.setAssociation(dPAssociation);
            // The banner only appears for a member with operation authority when applyNum is above
            // zero. Its number is the stored unread count, not the raw applyNum.
            if (iMMineUser != null && iMMineUser.hasOperationAuthority() && this.activity.associationDetail.getApplyNum() > 0) {
                this.activity.viewNewFriendApply.setApplyNum(AssociationUnreadManager.getUnReadCount(this.associationId));
                this.activity.viewNewFriendApply.show();
            }
        }
    }
}
