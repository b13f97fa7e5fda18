package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;

public final class ConversationUpdater
{
    /**
     * Applies a message to the conversation summary only if it is not older than the current last
     * message, or force is set; returns whether anything changed.
     */
    public static boolean updateConversation(final DPMessage dpMessage, final DPConversation dpConversation, final boolean force) {
        boolean updated = false;
        if (dpMessage.getMsgLocalId() >= dpConversation.getLastMsgLocalId() || force) {
            dpConversation.setLastUpdateTime(dpMessage.getCreateTime());
            if (dpMessage.getMsgContent() != null) {
                dpConversation.setLastMsgContent(dpMessage.getMsgContent().getRawContent());
                dpConversation.setLastMsgType(dpMessage.getMsgContent().getType());
            }
            else {
                dpConversation.setLastMsgContent("");
                dpConversation.setLastMsgType("");
            }
            dpConversation.setLastMsgStatus(dpMessage.getStatus());
            dpConversation.setLastMsgSenderUid(String.valueOf(dpMessage.getSenderUid()));
            dpConversation.setLastMsgSentStatus(dpMessage.getSentStatus());
            dpConversation.setLastMsgLocalId(dpMessage.getMsgLocalId());
            // Unread bookkeeping is skipped when forced. A message already read, self-sent or with
            // status 1 does not add to unread; a self-sent one resets unread to 0.
            if (!force) {
                if (dpMessage.isSelfSend() || dpMessage.isRead() || dpMessage.getStatus() == 1) {
                    // An incoming illegal image message takes one back off the count, never below
                    // 0.
                    if (!dpMessage.isSelfSend() && dpMessage.getMsgContent().isIllegal() && dpMessage.getMsgContent() instanceof ImageMessage) {
                        dpConversation.setUnreadCount(Math.max(dpConversation.getUnreadCount() - 1, 0));
                    } else if (dpMessage.isSelfSend()) {
                        dpConversation.setUnreadCount(0);
                    }
                }
                else {
                    dpConversation.setUnreadCount(dpConversation.getUnreadCount() + 1);
                    // Once set, the mention flag stays true until cleared elsewhere; status 1
                    // messages never set it.
                    if (!dpConversation.isMeMentioned() && dpMessage.getStatus() != 1) {
                        dpConversation.setMeMentioned(dpMessage.getMsgContent().isMentionMe());
                    }
                }
            }
            // Sender nicknames are kept only for incoming messages in conversation type 1 with a
            // non-zero sender; everything else clears the nickname.
            if (dpMessage.getConvType() == 1 && !dpMessage.isSelfSend() && dpMessage.getSenderUid() != 0L) {
                final DPFriend friend = ImClient.InstanceHolder.instance.getFriend(String.valueOf(dpMessage.getSenderUid()));
                if (friend != null) {
                    dpConversation.setLastMsgSenderNickname(friend.getNickname());
                }
            } else {
                dpConversation.setLastMsgSenderNickname("");
            }
            updated = true;
        }
        return updated;
    }
    
    /**
     * Resolves the conversation target by type: 0 friend, 1 discussion, 2 association; other types
     * leave the target null. Group types also fill the last sender's nickname.
     */
    public static DPConversation createConversation(final DPMessage dpMessage) {
        final DPConversation dpConversation = new DPConversation(dpMessage);
        IConversationTarget target = null;
        if (dpConversation.getConvType() == 0) {
            target = ImClient.InstanceHolder.instance.getFriend(dpConversation.getTargetId());
        }
        else if (dpConversation.getConvType() == 1) {
            target = ImClient.InstanceHolder.instance.getDiscussion(dpConversation.getTargetId(), false);
            if (dpConversation.getLastMsgSenderUid() != null) {
                final DPFriend friend = ImClient.InstanceHolder.instance.getFriend(dpConversation.getLastMsgSenderUid());
                if (friend != null) {
                    dpConversation.setLastMsgSenderNickname(friend.getNickname());
                }
            }
        }
        else if (dpConversation.getConvType() == 2) {
            target = ImClient.getAssociation(dpConversation.getTargetId(), false);
            if (dpConversation.getLastMsgSenderUid() != null) {
                final DPFriend friend2 = ImClient.InstanceHolder.instance.getFriend(dpConversation.getLastMsgSenderUid());
                if (friend2 != null) {
                    dpConversation.setLastMsgSenderNickname(friend2.getNickname());
                }
            }
        }
        dpConversation.setTarget(target);
        return dpConversation;
    }
}
