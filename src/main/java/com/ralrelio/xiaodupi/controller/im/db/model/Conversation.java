/*
 * Keeps one chat conversation per owner as a Realm record. It holds the conversation's type,
 * target, unread count, draft and top status, plus a copy of the latest message's id, type,
 * content, status and time. obtain builds a fresh record from a single DPMessage, and generateId
 * derives the primary key by hashing owner, conversation type and target. The same owner, type and
 * target therefore always produce the same key. Public getters and setters pass through
 * realmGet$/realmSet$ accessors over the fields, and Column gives the field names as query
 * strings.
 */
package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import org.xutils.common.util.MD5;

import unnamed.RealmConversationInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Conversation extends RealmObject implements RealmConversationInterface {

    /**
     * Each constant must equal its field's name, including isMeMentioned with its "is" prefix,
     * because Realm queries fields by name.
     */
    public static class Column {
        public static final String convId = "convId";
        public static final String ownerId = "ownerId";
        public static final String conversationType = "conversationType";
        public static final String targetId = "targetId";
        public static final String messageStatus = "messageStatus";
        public static final String lastSenderId = "lastSenderId";
        public static final String unreadCount = "unreadCount";
        public static final String latestMessageId = "latestMessageId";
        public static final String latestMessageType = "latestMessageType";
        public static final String latestMessageContent = "latestMessageContent";
        public static final String lastUpdateTime = "lastUpdateTime";
        public static final String draft = "draft";
        public static final String topStatus = "topStatus";
        public static final String isMeMentioned = "isMeMentioned";
        public static final String messageServerStatus = "messageServerStatus";
    }

    /**
     * This holds the MD5 string from generateId, so every record for the same owner, type and
     * target has the same key.
     */
    @PrimaryKey
    private String convId;

    private int conversationType;
    private String targetId;
    private String ownerId;

    private int unreadCount;
    private int messageStatus;
    private String lastSenderId;
    /**
     * obtain fills this with the message's creation time.
     */
    private long lastUpdateTime;
    /**
     * obtain fills this with the message's local id (getMsgLocalId).
     */
    private long latestMessageId;
    private String latestMessageType;
    private String latestMessageContent;

    /**
     * obtain never sets draft or topStatus, so a conversation it builds starts with a null draft
     * and a top status of 0.
     */
    private String draft;
    private int topStatus;

    private boolean isMeMentioned;  // 当前会话是否有@我信息

    private int messageServerStatus;    //消息的服务器状态

    /**
     * The RealmObjectProxy hook runs only when this instance is also a RealmObjectProxy.
     */
    public Conversation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds an unmanaged conversation from one message, copying the key fields, delivery status,
     * creation time, latest-message fields and server status. draft, topStatus, lastSenderId and
     * isMeMentioned keep their defaults. The message content must be non-null, because both its
     * raw type and its raw content are read.
     */
    public static Conversation obtain(DPMessage message, String ownerId) {
        Conversation conversation = new Conversation();

        // The key depends only on owner, conversation type and target, so any later message in the
        // same conversation yields the same convId.
        String convId = generateId(ownerId, message);
        conversation.setConvId(convId);
        conversation.setConversationType(message.getConvType());
        conversation.setTargetId(message.getConvTargetId());
        conversation.setOwnerId(ownerId);

        conversation.setMessageStatus(message.getSentStatus());
        conversation.setLastUpdateTime(message.getCreateTime());
        conversation.setLatestMessageId(message.getMsgLocalId());

        conversation.setLatestMessageType(message.getMsgContent().getRawType());
        conversation.setLatestMessageContent(message.getMsgContent().getRawContent());
        conversation.setMessageServerStatus(message.getStatus());
        // Only an incoming message counts as unread; a self-sent message leaves unreadCount at 0.
        if (!message.isSelfSend()) {
            conversation.setUnreadCount(1);
        }

        return conversation;
    }

    /**
     * Reads the type and target from the message and delegates, so both overloads produce
     * identical keys for the same conversation.
     */
    public static String generateId(String ownerId, DPMessage message) {
        String targetId = message.getConvTargetId();
        return generateId(ownerId, message.getConvType(), targetId);
    }

    /**
     * Hashes the text "owner_type_target" with MD5; owner "42", type 1 and target "99" hash
     * "42_1_99". A null owner or target is concatenated as the text "null".
     */
    public static String generateId(String ownerId, int convType, String targetId) {
        return MD5.md5(ownerId + "_" + convType + "_" + targetId);
    }

    public int getConversationType() {
        return realmGet$conversationType();
    }

    public void setConversationType(int conversationType) {
        realmSet$conversationType(conversationType);
    }

    public String getTargetId() {
        return realmGet$targetId();
    }

    public void setTargetId(String targetId) {
        realmSet$targetId(targetId);
    }

    public String getOwnerId() {
        return realmGet$ownerId();
    }

    public void setOwnerId(String ownerId) {
        realmSet$ownerId(ownerId);
    }

    public int getUnreadCount() {
        return realmGet$unreadCount();
    }

    public void setUnreadCount(int unreadCount) {
        realmSet$unreadCount(unreadCount);
    }

    public String getLatestMessageContent() {
        return realmGet$latestMessageContent();
    }

    public void setLatestMessageContent(String latestMessageContent) {
        realmSet$latestMessageContent(latestMessageContent);
    }

    public long getLatestMessageId() {
        return realmGet$latestMessageId();
    }

    public void setLatestMessageId(long latestMessageId) {
        realmSet$latestMessageId(latestMessageId);
    }

    public String getDraft() {
        return realmGet$draft();
    }

    public void setDraft(String draft) {
        realmSet$draft(draft);
    }

    public int getMessageStatus() {
        return realmGet$messageStatus();
    }

    public void setMessageStatus(int messageStatus) {
        realmSet$messageStatus(messageStatus);
    }

    public long getLastUpdateTime() {
        return realmGet$lastUpdateTime();
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        realmSet$lastUpdateTime(lastUpdateTime);
    }

    public String getLastSenderId() {
        return realmGet$lastSenderId();
    }

    public void setLastSenderId(String lastSenderId) {
        realmSet$lastSenderId(lastSenderId);
    }

    public String getLatestMessageType() {
        return realmGet$latestMessageType();
    }

    public void setLatestMessageType(String latestMessageType) {
        realmSet$latestMessageType(latestMessageType);
    }

    public String getConvId() {
        return realmGet$convId();
    }

    public void setConvId(String convId) {
        realmSet$convId(convId);
    }

    public int getTopStatus() {
        return realmGet$topStatus();
    }

    public void setTopStatus(int topStatus) {
        realmSet$topStatus(topStatus);
    }

    public boolean isMeMentioned() {
        return realmGet$isMeMentioned();
    }

    public void setMeMentioned(boolean meMentioned) {
        realmSet$isMeMentioned(meMentioned);
    }

    public int getMessageServerStatus() {
        return realmGet$messageServerStatus();
    }

    public void setMessageServerStatus(int messageServerStatus) {
        realmSet$messageServerStatus(messageServerStatus);
    }

    /**
     * The accessors below read and assign the fields directly, and the public getters and setters
     * above go through them.
     */
    @Override
    public String realmGet$convId() {
        return convId;
    }

    @Override
    public int realmGet$conversationType() {
        return conversationType;
    }

    @Override
    public String realmGet$draft() {
        return draft;
    }

    @Override
    public boolean realmGet$isMeMentioned() {
        return isMeMentioned;
    }

    @Override
    public String realmGet$lastSenderId() {
        return lastSenderId;
    }

    @Override
    public long realmGet$lastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public String realmGet$latestMessageContent() {
        return latestMessageContent;
    }

    @Override
    public long realmGet$latestMessageId() {
        return latestMessageId;
    }

    @Override
    public String realmGet$latestMessageType() {
        return latestMessageType;
    }

    @Override
    public int realmGet$messageServerStatus() {
        return messageServerStatus;
    }

    @Override
    public int realmGet$messageStatus() {
        return messageStatus;
    }

    @Override
    public String realmGet$ownerId() {
        return ownerId;
    }

    @Override
    public String realmGet$targetId() {
        return targetId;
    }

    @Override
    public int realmGet$topStatus() {
        return topStatus;
    }

    @Override
    public int realmGet$unreadCount() {
        return unreadCount;
    }

    public void realmSet$convId(String convId) {
        this.convId = convId;
    }

    @Override
    public void realmSet$conversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    @Override
    public void realmSet$draft(String draft) {
        this.draft = draft;
    }

    @Override
    public void realmSet$isMeMentioned(boolean isMeMentioned) {
        this.isMeMentioned = isMeMentioned;
    }

    @Override
    public void realmSet$lastSenderId(String lastSenderId) {
        this.lastSenderId = lastSenderId;
    }

    @Override
    public void realmSet$lastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public void realmSet$latestMessageContent(String latestMessageContent) {
        this.latestMessageContent = latestMessageContent;
    }

    @Override
    public void realmSet$latestMessageId(long latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    @Override
    public void realmSet$latestMessageType(String latestMessageType) {
        this.latestMessageType = latestMessageType;
    }

    @Override
    public void realmSet$messageServerStatus(int messageServerStatus) {
        this.messageServerStatus = messageServerStatus;
    }

    @Override
    public void realmSet$messageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public void realmSet$ownerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public void realmSet$targetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public void realmSet$topStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    @Override
    public void realmSet$unreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
