package unnamed;

import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.controller.im.utils.DPFriendCache;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Completes the conversations read from the store before handing them on: each gets its target
 * (the friend, discussion or association, looked up in batch), and a discussion also the nickname
 * of its last sender, as ImClient.getConversations does.
 */
public final class ConversationLoadCallback implements ImCallbacks.ConversationLoadCallback {
    final ImClient client;
    final ImCallbacks.ConversationLoadCallback callback;

    public ConversationLoadCallback(ImClient client, ImCallbacks.ConversationLoadCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onConversationsLoaded(List<DPConversation> conversations) {
        Set<String> userIds = new HashSet<>();
        Set<String> discussionIds = new HashSet<>();
        Set<String> associationIds = new HashSet<>();
        for (DPConversation conversation : conversations) {
            if (conversation.getConvType() == 0) {
                userIds.add(conversation.getTargetId());
            } else if (conversation.getConvType() == 1) {
                discussionIds.add(conversation.getTargetId());
                if (conversation.getLastMsgSenderUid() != null) {
                    userIds.add(conversation.getLastMsgSenderUid());
                }
            } else if (conversation.getConvType() == 2) {
                associationIds.add(conversation.getTargetId());
            }
        }
        Map<String, DPFriend> users = DPFriendCache.getInstance().getUserInfoMap(client.userId, userIds);
        Map<String, ?> discussions = DiscussionRepository.getInstance(client.userId).getDiscussions(discussionIds);
        Map<String, ?> associations = AssociationManager2.getInstance().getAssociationMap(associationIds);
        for (DPConversation conversation : conversations) {
            Object target = null;
            if (conversation.getConvType() == 0) {
                target = users.get(conversation.getTargetId());
            } else if (conversation.getConvType() == 1) {
                target = discussions.get(conversation.getTargetId());
                DPFriend sender = conversation.getLastMsgSenderUid() == null ? null : users.get(conversation.getLastMsgSenderUid());
                if (sender != null) {
                    conversation.setLastMsgSenderNickname(sender.getNickname());
                }
            } else if (conversation.getConvType() == 2) {
                target = associations.get(conversation.getTargetId());
            }
            conversation.setTarget((IConversationTarget) target);
        }
        if (callback != null) {
            callback.onConversationsLoaded(conversations);
        }
    }
}
