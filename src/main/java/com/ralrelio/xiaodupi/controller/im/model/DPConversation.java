/*
 * Represents one row of the conversation list. It is built from a stored Conversation record, from
 * a single DPMessage, or as a header placeholder through ItemType. Only the last-message fields
 * cross a Parcel; topStatus, isMeMentioned, target, sender nickname and itemType come back at
 * their defaults. getConvShowContent rebuilds the last MessageContent from its stored type and
 * JSON text. It then picks a preview using the current user id, the conversation type and the
 * attached target. For recalled one-to-one messages and for group messages it reads target, so
 * setTarget, and setLastMsgSenderNickname where needed, should come before it.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ReceiveRedPacketMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SendRedPacketMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.WhisperMessage.WhisperTextMessage;

import unnamed.ImageSizeUtil;
import unnamed.ContactNameUtils;
import unnamed.ImClient;
import unnamed.UserManager;

/**
 * 会话
 */
public class DPConversation implements Parcelable {

    /**
     * 置顶状态
     */
    public static class TopStatus {
        /**
         * The values held in topStatus; that field is not parcelled, so a copy read back from a
         * Parcel reads NORMAL.
         */
        public final static int NORMAL = 0;      //普通
        public final static int TOP = 1;         //置顶
    }


    /**
     * BE_MENTIONED is put before the preview when isMeMentioned is set; DRAFT is put before the
     * draft text only when it is not.
     */
    public final static transient String BE_MENTIONED = "[有人@我]";
    public final static transient String DRAFT = "[草稿]";


    /**
     * Separates header rows (CONVERSATION_TITLE) from real conversation rows; rows are NORMAL
     * unless a constructor or setItemType changes that.
     */
    public enum ItemType {
        CONVERSATION_TITLE,         //会话标题
        NORMAL;
    }

    /**
     * Fills a conversation built by the private constructor through readFromParcel, so itemType
     * keeps its NORMAL default.
     */
    public static final Creator<DPConversation> CREATOR = new Creator<DPConversation>() {
        @Override
        public DPConversation createFromParcel(Parcel source) {
            DPConversation conv = new DPConversation();
            conv.readFromParcel(source);
            return conv;
        }

        @Override
        public DPConversation[] newArray(int size) {
            return new DPConversation[size];
        }
    };


    private int convType;               //类型
    private String targetId;            //关联群ID
    private int unreadCount;            //未读消息数
    private long lastUpdateTime;        //最后一条消息的时间
    private String draft;               //草稿箱
    private int lastMsgSentStatus;      //最后单条消息的发送状态
    private String lastMsgContent;      //最后单条消息的内容
    private String lastMsgType;         //最后单条消息的类型
    private String lastMsgSenderUid;    //最后单条消息的发送人uid
    private long lastMsgLocalId;           //最后一条消息的messageId
    private transient int topStatus;       //判定会话是否置顶 { @link TopStatus }
    /**
     * Not written to the Parcel, so an unparcelled copy always reads false.
     */
    private boolean isMeMentioned;      //判定@我，添加到返回的DPConversation数据结构中
    private int lastMsgStatus;          //最后一条消息的状态


    //会话对象
    private transient IConversationTarget target;

    public void setLastMsgSenderNickname(String lastMsgSenderNickname) {
        this.lastMsgSenderNickname = lastMsgSenderNickname;
    }

    /**
     * No constructor sets this; it is only filled by the setter and serves as the fallback sender
     * name in previews.
     */
    private String lastMsgSenderNickname;

    //排版
    private ItemType itemType = ItemType.NORMAL;

    /**
     * construct
     */
    private DPConversation() {

    }

    /**
     * Every data field stays at its default; only the row type is chosen.
     */
    public DPConversation(ItemType itemType) {

        this.itemType = itemType;
    }

    /**
     * The send status comes from getMessageStatus and lastMsgStatus from getMessageServerStatus;
     * target and sender nickname are left for the caller to set.
     */
    public DPConversation(Conversation conv) {

        this.convType = conv.getConversationType();
        this.targetId = conv.getTargetId();
        this.unreadCount = conv.getUnreadCount();
        this.lastUpdateTime = conv.getLastUpdateTime();
        this.draft = conv.getDraft();
        this.lastMsgSentStatus = conv.getMessageStatus();
        this.lastMsgContent = conv.getLatestMessageContent();
        this.lastMsgType = conv.getLatestMessageType();
        this.lastMsgSenderUid = conv.getLastSenderId();
        this.lastMsgLocalId = conv.getLatestMessageId();
        this.topStatus = conv.getTopStatus();
        this.isMeMentioned = conv.isMeMentioned();
        this.lastMsgStatus = conv.getMessageServerStatus();
    }

    /**
     * unreadCount ends at 1 only for a message someone else sent, and at 0 for the user's own;
     * draft, topStatus and isMeMentioned stay at their defaults.
     */
    public DPConversation(DPMessage message) {
        this.convType = message.getConvType();
        this.targetId = message.getConvTargetId();
        this.lastMsgSentStatus = message.getSentStatus();
        this.lastUpdateTime = message.getCreateTime();
        this.lastMsgSenderUid = String.valueOf(message.getSenderUid());
        this.lastMsgLocalId = message.getMsgLocalId();
        // Stores the raw type and content so getConvShowContent can rebuild the MessageContent
        // later through fromJsonString.
        this.lastMsgType = message.getMsgContent().getRawType();
        this.lastMsgContent = message.getMsgContent().getRawContent();
        this.lastMsgStatus = message.getStatus();
        if (!message.isSelfSend()) {
            unreadCount += 1;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the exact order writeToParcel writes: int, string, int, long, string, int, three
     * strings, long, int.
     */
    public void readFromParcel(Parcel in) {
        convType = in.readInt();
        targetId = in.readString();
        unreadCount = in.readInt();
        lastUpdateTime = in.readLong();
        draft = in.readString();
        lastMsgSentStatus = in.readInt();
        lastMsgContent = in.readString();
        lastMsgType = in.readString();
        lastMsgSenderUid = in.readString();
        lastMsgLocalId = in.readLong();
        lastMsgStatus = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(convType);
        dest.writeString(targetId);
        dest.writeInt(unreadCount);
        dest.writeLong(lastUpdateTime);
        dest.writeString(draft);
        dest.writeInt(lastMsgSentStatus);
        dest.writeString(lastMsgContent);
        dest.writeString(lastMsgType);
        dest.writeString(lastMsgSenderUid);
        dest.writeLong(lastMsgLocalId);
        dest.writeInt(lastMsgStatus);
    }

    public int getConvType() {
        return convType;
    }

    public void setConvType(int convType) {
        this.convType = convType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public int getLastMsgSentStatus() {
        return lastMsgSentStatus;
    }

    public void setLastMsgSentStatus(int lastMsgSentStatus) {
        this.lastMsgSentStatus = lastMsgSentStatus;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public String getLastMsgType() {
        return lastMsgType;
    }

    public void setLastMsgType(String lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public String getLastMsgSenderUid() {
        return lastMsgSenderUid;
    }

    public void setLastMsgSenderUid(String lastMsgSenderUid) {
        this.lastMsgSenderUid = lastMsgSenderUid;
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

        return this.target;
    }

    public long getLastMsgLocalId() {
        return lastMsgLocalId;
    }

    public void setLastMsgLocalId(long lastMsgLocalId) {
        this.lastMsgLocalId = lastMsgLocalId;
    }

    public int getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    public boolean isMeMentioned() {
        return isMeMentioned;
    }

    public void setMeMentioned(boolean meMentioned) {
        isMeMentioned = meMentioned;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public int getLastMsgStatus() {
        return lastMsgStatus;
    }

    public void setLastMsgStatus(int lastMsgStatus) {
        this.lastMsgStatus = lastMsgStatus;
    }

    /**
     * 对最新消息内容解析，展示会话内容
     *
     * @return 展示的最新会话内容
     */
    public String getConvShowContent() {

        // When an illegal message sets isNoticeAlert, the final return shows noticeContent alone,
        // dropping the mention prefix and the normal preview.
        String  noticeContent = "";        //违规提醒内容
        boolean isNoticeAlert = false;     //是否是通知

        //是否被@
        String atPrefix = "";
        // A mention takes priority over a draft. When not mentioned, a non-empty draft returns at
        // once: draft "hi" gives "[草稿]hi".
        if (isMeMentioned) {
            atPrefix = BE_MENTIONED;
        }
        else {

            if (!TextUtils.isEmpty(draft)) {
                return DPConversation.DRAFT + draft;
            }
        }
        String finalContent = "";         //最终展示内容

        // With no stored type or content the result is just the prefix: "[有人@我]" or "".
        if (TextUtils.isEmpty(lastMsgType) || TextUtils.isEmpty(lastMsgContent))
            return atPrefix + finalContent;

        MessageContent msgContent = MessageContent.fromJsonString(lastMsgType, lastMsgContent);
        // This is the default preview text; the branches below may replace it or add a prefix.
        finalContent = msgContent.getConversationStr();

        //解析消息内容
        if (msgContent.isIllegal()) {

            // Own illegal messages get the send-failed notice. Others get a group-wide notice when
            // convType is 1 and a personal one otherwise. The recall check below still runs first
            // and can return before this notice is used.
            isNoticeAlert = true;
            String senderUid = UserManager.INSTANCE.getUserId(ImageSizeUtil.getContext());
            if (lastMsgSenderUid.equals(senderUid)) {
                noticeContent = "[提醒]违规消息发送失败";
            }
            else {
                if (convType == 1) {
                    noticeContent = "[提醒]有违规消息出没，请维护网络环境文明";
                }
                else {
                    noticeContent = "[提醒]你差点收到一条违规消息";
                }
            }
        }

        // Status 1 is shown as a recall and returns at once, ignoring the mention prefix and any
        // illegal notice. Example: another user's message with convType 0 and target name "Tom"
        // gives "Tom撤回了一条消息"; the user's own gives "你撤回了一条消息". This check takes the user id from
        // UserManager, while the checks below use ImClient.
        if (lastMsgStatus == 1) {
            StringBuilder builder = new StringBuilder();
            if (convType == 0) {
                builder.append(TextUtils.equals(lastMsgSenderUid, UserManager.INSTANCE.getUserId(
                        SampleApplicationLike.getAppContext())) ? "你" : target.getConvName());
            }
            else {
                builder.append(TextUtils.equals(lastMsgSenderUid, UserManager.INSTANCE.getUserId(
                        SampleApplicationLike.getAppContext())) ? "你" : lastMsgSenderNickname);
            }
            builder.append("撤回了一条消息");
            return builder.toString();
        }

        //群聊中非群通知的消息
        if (convType == 1 && !msgContent.getType().equals("discussion_notify")) {

            //根据uid获取发送人昵称
            String prefix = null;
            // In a group, only other people's messages get a sender prefix. ContactNameUtils
            // resolves it against the target discussion, with lastMsgSenderNickname as a fallback.
            if (lastMsgSenderUid != null && !lastMsgSenderUid.equals(ImClient.InstanceHolder.instance.userId)) {

                prefix = ContactNameUtils.getDisplayNameOrFallback(
                        (DPDiscussion) target, lastMsgSenderUid, lastMsgSenderNickname);
            }

            // An empty name leaves the content unchanged; otherwise, for example, "Ann" and
            // "hello" become "Ann:hello".
            if (!TextUtils.isEmpty(prefix)) {

                finalContent = prefix + ":" + finalContent;
            }
        }

        //是我发送的悄悄话
        if (convType == 0 && msgContent.getType().equals("whisper_text")) {
            // A whisper the user sent in a type 0 conversation switches to the sender-side
            // wording.
            if (lastMsgSenderUid != null && lastMsgSenderUid.equals(ImClient.InstanceHolder.instance.userId)) {

                finalContent = ((WhisperTextMessage)msgContent).getMineConversationStr();
            }
        }

        //对方发送的红包
        if (convType == 0 && msgContent.getType().equals("send_red_packet")) {
            // A red packet from the other party in a type 0 conversation gets the receiver-side
            // wording; the instanceof test keeps the cast from failing.
            if (lastMsgSenderUid != null && !lastMsgSenderUid.equals(ImClient.InstanceHolder.instance.userId) && msgContent instanceof SendRedPacketMessage) {
                finalContent = ((SendRedPacketMessage)msgContent).getMineConversationStr();
            }
        }
        if (msgContent.getType().equals("receive_red_packet") && msgContent instanceof ReceiveRedPacketMessage) {

            // The user id must be non-empty because it is parsed with Long.valueOf. The wording
            // depends on both convType and that id. Illegal messages still show only
            // noticeContent.
            if (!TextUtils.isEmpty(ImClient.InstanceHolder.instance.userId)) {
                finalContent = ((ReceiveRedPacketMessage)msgContent)
                        .getConversationStr(convType, Long.valueOf(ImClient.InstanceHolder.instance.userId));
            }
        }

        //违规消息只展示提醒内容
        return isNoticeAlert ? noticeContent : atPrefix + finalContent;
    }

    @Override
    public String toString() {
        // Leaves out itemType, isMeMentioned and lastMsgStatus.
        return "DPConversation{" +
                "convType=" + convType +
                ", targetId='" + targetId + '\'' +
                ", unreadCount=" + unreadCount +
                ", lastUpdateTime=" + lastUpdateTime +
                ", draft='" + draft + '\'' +
                ", lastMsgSentStatus=" + lastMsgSentStatus +
                ", lastMsgContent='" + lastMsgContent + '\'' +
                ", lastMsgType='" + lastMsgType + '\'' +
                ", lastMsgSenderUid='" + lastMsgSenderUid + '\'' +
                ", lastMsgLocalId=" + lastMsgLocalId +
                ", target=" + target +
                ", lastMsgSenderNickname='" + lastMsgSenderNickname + '\'' +
                ", topStatus=" + topStatus +
                '}';
    }
}
