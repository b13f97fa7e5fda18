/*
 * Represents one chat message. It is created from a database IMMessage, from server JSON through
 * DPMessageAdapter (bound by the @JsonAdapter annotation), or by obtain for outgoing messages, and
 * it is passed between components as a Parcelable. The content is a polymorphic MessageContent, so
 * the parcel writes its type string first, letting readFromParcel pick the right class loader
 * before it reads the content. Helper methods use ServerTime for the current time. They decide
 * which conversation a message belongs to, which peer id identifies it, whether a whisper has
 * expired and whether the message may still be revoked. Nested classes hold the constants for sent
 * status, conversation type, message status and content type.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import com.google.gson.annotations.JsonAdapter;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServerTime;

@JsonAdapter(DPMessageAdapter.class)
public class DPMessage implements Parcelable {
    private String id;
    private long msgLocalId;
    private int convType;
    private String targetId;
    private long senderUid;

    private MessageContent msgContent;
    private int sentStatus;
    private long createTime;

    private boolean selfSend;
    /**
     * Not parceled and not set by the constructors or the JSON adapter, so it is null until
     * setUser is called.
     */
    private transient DPFriend user;

    /**
     * Despite the transient marker, this field and whisperInvalidTime are still written to and
     * read from the parcel.
     */
    private transient boolean isWhisperRead;
    private transient String whisperInvalidTime;
    private boolean isRead;
    private int status;
    /**
     * Neither parceled nor set by the JSON adapter, so it resets to false after either conversion.
     */
    private transient boolean isHistoryFormServer;

    public DPMessage() {

    }

    /**
     * Only 0, 1 and 2 count as valid; FEEDBACK (-1) and any other value are rejected.
     */
    public boolean isConvTypeValid() {
        return convType == ConvType.PRIVATE || convType == ConvType.DISCUSSION || convType == ConvType.ASSOCIATION;
    }

    public DPMessage(IMMessage message, String currentUserId) {
        this.id = message.getServerId();
        this.msgLocalId = message.getLocalId();
        this.convType = message.getConversationType();
        this.targetId = message.getTargetId();
        this.senderUid = message.getFromUid();
        this.msgContent = MessageContent.fromJsonString(message.getMessageType(), message.getContent());
        this.sentStatus = message.getMessageStatus();
        this.createTime = message.getCreateTime();
        // Compares the string form of the sender uid with currentUserId. For example, "42" with
        // fromUid 42 gives true, and a null currentUserId gives false.
        this.selfSend = TextUtils.equals(currentUserId, String.valueOf(this.senderUid));
        this.isWhisperRead = message.isWhisperRead();
        this.whisperInvalidTime = message.getWhisperInvalidTime();
        this.isRead = message.isRead();
        this.status = message.getStatus();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order mirrors writeToParcel: the content type string, then the content, then the scalar
     * fields. Booleans are stored as 1 or 0.
     */
    public void readFromParcel(Parcel in) {
        // The type string is read first, as the argument, and it selects the content class whose
        // loader unmarshals the parcelable that follows.
        msgContent = in.readParcelable(MessageContent.getClass(in.readString()).getClassLoader());
        targetId = in.readString();
        msgLocalId = in.readLong();
        id = in.readString();
        senderUid = in.readLong();
        createTime = in.readLong();
        sentStatus = in.readInt();
        convType = in.readInt();
        selfSend = in.readInt() == 1;
        isWhisperRead = in.readInt() == 1;
        whisperInvalidTime = in.readString();
        isRead = in.readInt() == 1;
        status = in.readInt();
    }

    public static final Creator<DPMessage> CREATOR = new Creator<DPMessage>() {
        @Override
        public final DPMessage createFromParcel(Parcel source) {
            DPMessage message = new DPMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override
        public final DPMessage[] newArray(int size) {
            return new DPMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // msgContent must be non-null here, because its type tag is written before the content
        // itself.
        dest.writeString(this.msgContent.getType());
        dest.writeParcelable(this.msgContent, flags);
        dest.writeString(targetId);
        dest.writeLong(msgLocalId);
        dest.writeString(id);
        dest.writeLong(senderUid);
        dest.writeLong(createTime);
        dest.writeInt(sentStatus);
        dest.writeInt(convType);
        dest.writeInt(selfSend ? 1 : 0);
        dest.writeInt(isWhisperRead ? 1 : 0);
        dest.writeString(whisperInvalidTime);
        dest.writeInt(isRead ? 1 : 0);
        dest.writeInt(status);
    }

    /**
     * In a private chat the peer of a received message is its sender, so this returns the sender
     * uid. For example, private, not self-sent, sender 7, target "42" gives "7". A sender of 0
     * falls back to targetId. Self-sent private messages and every other conversation type return
     * targetId.
     */
    public String getConvTargetId() {
        switch (convType) {
            case ConvType.PRIVATE:
                if (!selfSend) {
                    return senderUid == 0 ? targetId : String.valueOf(senderUid);
                }
                break;
        }
        return targetId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getMsgLocalId() {
        return msgLocalId;
    }

    public void setMsgLocalId(long msgLocalId) {
        this.msgLocalId = msgLocalId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public long getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    public MessageContent getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(MessageContent msgContent) {
        this.msgContent = msgContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public boolean isSelfSend() {
        return selfSend;
    }

    public void setSelfSend(boolean selfSend) {
        this.selfSend = selfSend;
    }

    public DPFriend getUser() {
        return user;
    }

    public void setUser(DPFriend user) {
        this.user = user;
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

    public boolean isHistoryFormServer() {
        return isHistoryFormServer;
    }

    public void setHistoryFormServer(boolean historyFormServer) {
        isHistoryFormServer = historyFormServer;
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
     * Expired only when an invalid time is set and the server time has passed it. The string is
     * parsed as a long, so a non-numeric value throws NumberFormatException.
     */
    public boolean isOverTime() {
        return !TextUtils.isEmpty(whisperInvalidTime) && ServerTime.getServerBootTime() > Long.valueOf(whisperInvalidTime);
    }

    /**
     * The conversation's target id must be non-null, since equals is called on it.
     */
    public boolean isBelongToConversation(DPConversation conv) {
        // Conversation types must match first, so for example a discussion message never belongs
        // to a private conversation.
        if (conv.getConvType() != this.convType) return false;
        if (conv.getConvType() == ConvType.PRIVATE) {
            final String senderUid = String.valueOf(this.senderUid);
            // Matching either id covers both directions. A sent message carries the peer as
            // targetId, and a received one carries the peer as senderUid.
            if (conv.getTargetId().equals(this.targetId) || conv.getTargetId().equals(senderUid)) {
                return true;
            }
        } else if (conv.getConvType() == ConvType.DISCUSSION) {
            if (conv.getTargetId().equals(this.targetId)) {
                return true;
            }
        } else if (conv.getConvType() == ConvType.ASSOCIATION) {
            if (conv.getTargetId().equals(this.targetId)) {
                return true;
            }
        }
        // Reached for a target mismatch and for FEEDBACK or any other type, none of which match.
        return false;
    }

    /**
     * Builds an outgoing message marked self-sent. Id, local id, sender, create time and statuses
     * keep their defaults for the caller to fill.
     */
    public static DPMessage obtain(String targetId, int convType, MessageContent msgContent) {
        DPMessage msg = new DPMessage();
        msg.setTargetId(targetId);
        msg.setConvType(convType);
        msg.setMsgContent(msgContent);
        msg.setSelfSend(true);
        return msg;
    }

    /**
     * Revocable only within 120 000 ms of createTime, when self-sent and when sentStatus is 0
     * (SENT). For example, createTime 1 000 000 and now 1 100 000 give 100 000, which is under the
     * limit, so it is revocable.
     */
    public boolean isMessageRevocable() {
        long currentTimeMillis = ServerTime.getServerBootTime();
        long betweenTime = currentTimeMillis - createTime;
        return betweenTime < 120 * 1000 && isSelfSend() && sentStatus == 0;
    }

    /**
     * Builds one DPMessage per IMMessage in input order, using currentUid for every selfSend
     * check; an empty input gives an empty list.
     */
    public static List<DPMessage> getDPMessageList(List<IMMessage> imMessageList, String currentUid) {
        List<DPMessage> dpMessageList = new ArrayList<>();
        for (IMMessage imMessage : imMessageList) {
            dpMessageList.add(new DPMessage(imMessage, currentUid));
        }
        return dpMessageList;
    }

    @Override
    public String toString() {
        return "DPMessage{" +
                "id='" + id + '\'' +
                ", msgLocalId=" + msgLocalId +
                ", convType=" + convType +
                ", targetId='" + targetId + '\'' +
                ", senderUid=" + senderUid +
                ", msgContent=" + msgContent +
                ", sentStatus=" + sentStatus +
                ", createTime=" + createTime +
                ", selfSend=" + selfSend +
                ", user=" + user +
                ", isWhisperRead=" + isWhisperRead +
                ", whisperInvalidTime='" + whisperInvalidTime + '\'' +
                ", isRead=" + isRead +
                ", status=" + status +
                ", isHistoryFormServer=" + isHistoryFormServer +
                '}';
    }

    /**
     * SENT (0) is the only status isMessageRevocable accepts.
     */
    public static abstract class SentStatus {
        public static final int SENT = 0;
        public static final int SENDING = 1;
        public static final int FAILED = 2;
    }


    /**
     * FEEDBACK is neither accepted by isConvTypeValid nor matched by isBelongToConversation.
     */
    public static class ConvType {
        public static final int PRIVATE = 0;
        public static final int DISCUSSION = 1;
        public static final int ASSOCIATION = 2;
        public static final int FEEDBACK = -1;

    }

    /**
     * Values held in the status field, which the JSON adapter fills from msg_status.
     */
    public static class Status {
        public static final int NORMAL = 0;
        public static final int RECALL = 1;
        public static final int DELETE = 2;
    }

    /**
     * String tags for content kinds, written out as msg_type. Note that SCRIP's value is "delay",
     * not its constant name.
     */
    public static abstract class Type {
        public static final String TEXT = "text";
        public static final String VOICE = "voice";
        public static final String IMAGE = "image";
        public static final String WARM_UP_QUESTION = "warm_up_question";
        public static final String LINK = "link";
        public static final String WHISPER_TEXT = "whisper_text";
        public static final String CUSTOM_EXPRESSION = "custom_expression";
        public static final String SOCIAL = "social";
        public static final String SOCIAL_TEST = "social_test";
        public static final String SCRIP = "delay";
        public static final String DISCUSSION_NOTIFY = "discussion_notify";
        public static final String COMMAND = "command";
        public static final String CHECK_IN = "check_in";
        public static final String ASSOCIATION_SHARE = "association_share";
        public static final String GAME = "game";
        public static final String PHOTO_SHARE = "photo_share";
        public static final String COMMON_EVENT = "common_event";
        public static final String SOCIAL_EVENT = "social_event";
        public static final String FIRST_COMMON_EVENT = "first_common_event";
        public static final String FIRST_QUESTION = "first_question";
        public static final String MESSAGE_BOARD = "message_board";
        public static final String BIRTHDAY = "birthday";
        public static final String SEND_RED_PACKET = "send_red_packet";
        public static final String RECEIVE_RED_PACKET = "receive_red_packet";
        public static final String GIFT = "gift";
        public static final String GAME_SOUL_ACCEPT = "game_soul_accept";
        public static final String GAME_SOUL_APPLY = "game_soul_apply";
        public static final String XDP_IMAGE = "xdp_image";
        public static final String GIF = "gif";
        public final static String RECOMMEND_FRIEND = "recommend_friend";
        public final static String UNKNOWN = "unknown";
    }
}
