/*
 * Persists one chat message in Realm, keyed by its local message id. The converting constructor
 * flattens a DPMessage. It gets convId from Conversation.generateId for the owning account, and it
 * hashes convId with the server id into convServerId when a server id exists. It also copies the
 * raw content type and body, the send state, the read and whisper flags, and the edit/recall
 * status. Column mirrors the field names for queries.
 */
package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import org.xutils.common.util.MD5;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;


public class IMMessage extends RealmObject {
    //消息所属会话ID
    private String convId;

    /**
     * Stays null when the DPMessage has no server id. Because convId is part of the hash, the same
     * server id in two conversations gives two different values.
     */
    private String convServerId;//会话ID与服务器消息ID拼接后的MD5

    private String targetId;//目的用户ID/讨论组id

    private String messageType;

    private long createTime;

    //本地消息ID
    @PrimaryKey
    private long localId;
    //服务器消息ID
    private String serverId;
    private long fromUid;
    private String content;
    //消息发送状态
    //0：未发送 1:成功、2、失败
    private int messageStatus;

    //消息会话类型 1：双人会话，2：讨论组会话
    private int conversationType;

    //是否密语已读
    private boolean isWhisperRead;

    //密语失效时间
    private String whisperInvalidTime;

    //是否已读
    private boolean isRead;

    //消息状态 0:有效 1：编辑 2：撤回
    private int status;

    public IMMessage() {
    }

    public IMMessage(DPMessage message,String ownerId) {
        // The conversation key comes from Conversation.generateId, given the owner and the whole
        // message. The message therefore belongs to that owner's copy of the conversation.
        this.convId = Conversation.generateId(ownerId,message);
        // Without a server id there is nothing to hash, so convServerId is left null rather than
        // built from the text "null".
        if (message.getId() != null) {
            this.convServerId = generateConvServerId(this.convId, message.getId());
        }
        this.localId = message.getMsgLocalId();
        this.targetId = message.getTargetId();
        this.serverId = message.getId();
        this.fromUid = message.getSenderUid();
        // getMsgContent() must not return null here. Only its raw type string and raw body string
        // are kept, because the Realm object stores plain fields and not the content object.
        this.messageType = message.getMsgContent().getRawType();
        this.content = message.getMsgContent().getRawContent();
        this.createTime = message.getCreateTime();
        this.messageStatus = message.getSentStatus();
        this.conversationType = message.getConvType();
        this.isWhisperRead = message.isWhisperRead();// 获取是否密语已读
        this.whisperInvalidTime = message.getWhisperInvalidTime();
        this.isRead = message.isRead();
        this.status = message.getStatus();// 获取消息的状态,0：有效 1：编辑 2：撤回
    }

    /**
     * Joins the two ids with an underscore before hashing with xUtils MD5. For example, convId
     * "c1" and serverId "99" hash the text "c1_99".
     */
    public static String generateConvServerId(String convId, String serverId) {
        return MD5.md5(convId + "_" + serverId);
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public String getConvServerId() {
        return convServerId;
    }

    public void setConvServerId(String convServerId) {
        this.convServerId = convServerId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static class Column {
        public static final String convId = "convId";
        public static final String convServerId = "convServerId";
        public static final String targetId = "targetId";
        public static final String messageType = "messageType";
        public static final String createTime = "createTime";
        public static final String localId = "localId";
        public static final String serverId = "serverId";
        public static final String fromUid = "fromUid";
        public static final String content = "content";
        public static final String messageStatus = "messageStatus";
        public static final String conversationType = "conversationType";
        public static final String isWhisperRead = "isWhisperRead";
        public static final String whisperInvalidTime = "whisperInvalidTime";
        public static final String isRead = "isRead";
        public static final String status = "status";
    }

    /**
     * Returns the primitive field boxed as a Long. There are two setCreateTime overloads. A call
     * with a primitive long picks the other one, while this one unboxes its argument, so passing
     * null throws NullPointerException.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public boolean isWhisperRead() {
        return isWhisperRead;
    }

    public void setWhisperRead(boolean whisperRead) {
        isWhisperRead = whisperRead;
    }

    public String getWhisperInvalidTime() {
        return whisperInvalidTime;
    }

    public void setWhisperInvalidTime(String whisperInvalidTime) {
        this.whisperInvalidTime = whisperInvalidTime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Leaves out convId, convServerId and the whisper fields, so log lines made from it cannot
     * tell conversations apart.
     */
    @Override
    public String toString() {
        return "IMMessage{" +
                "targetId='" + targetId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", localId=" + localId +
                ", serverId='" + serverId + '\'' +
                ", fromUid=" + fromUid +
                ", content='" + content + '\'' +
                ", createTime=" + createTime +
                ", messageStatus=" + messageStatus +
                ", conversationType=" + conversationType +
                ", isRead=" + isRead +
                ", status=" + status +
                '}';
    }
}
