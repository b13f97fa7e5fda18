/*
 * Base type for chat message payloads. For incoming messages, fromJsonString picks a concrete
 * subclass from the raw type tag through getClass, lets the JSON converter fill it from the raw
 * JSON, stores the raw pair on the object, and then calls the subclass's prepareContent. For
 * outgoing messages, generateRawTypeAndContent works the other way: it takes rawType from
 * getType(), serializes the object into rawContent, and sets a seconds timestamp if none exists.
 * Three of the moderation setters re-serialize rawContent so it follows the changed flags.
 * Subclasses extend writeToParcel and readFromParcel by calling the base versions first, so the
 * base fields lead the parcel.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage.SocialEventTaskMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage.SocialMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage.SocialTestMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.WhisperMessage.WhisperTextMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.board.MessageBoardMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.gift.GiftMessage;

import com.google.gson.annotations.SerializedName;
import unnamed.DateFormatter;
import unnamed.AppLogger;
import unnamed.JsonConverter;

public abstract class MessageContent implements Parcelable {

    /**
     * rawType and rawContent hold the tag and JSON as received or as last generated;
     * fromJsonString, generateRawTypeAndContent and the re-serializing setters assign them.
     */
    private String rawType;     //消息类型
    private String rawContent;  //消息内容
    private String timestamp;   //消息时间戳

    /**
     * The flags below are ints as delivered in JSON; the boolean getters treat only the value 1 as
     * true.
     */
    @SerializedName("is_illegal")
    private int isIllegal;
    @SerializedName("is_self_only")
    private int isSelfOnly;
    @SerializedName("forbidden_hour")
    private int forbiddenHour;
    @SerializedName("illegal_status")
    private int illegalStatus;

    /**
     * These are compared against illegalStatus. An int field defaults to 0, so an unset status
     * reads as unknown, not normal (-1).
     */
    public static int ILLEGAL_STATUS_NORMAL = -1;       //正常
    public static int ILLEGAL_STATUS_UNKNOW = 0;        //未知
    public static int ILLEGAL_STATUS_ILLEGAL = 1;       //违规
    public static int ILLEGAL_STATUS_SEXY = 2;          //色情

    //消息是否已预处理
    public boolean isPreprocessed() {
        // The base answer is a constant true; subclasses may override it with their own rule.
        return true;
    }

    //消息是否直接回执已读
    public boolean isDirectSetReadMessage() {
        return true;
    }

    //自定义flag
    protected boolean isMentionMe;  //消息是否@我
    /**
     * The field is protected and not set in this class, so only subclasses or package code change
     * it; it travels through the parcel as 1 or 0.
     */
    public boolean isMentionMe() {
        return isMentionMe;
    }
    //解析后准备消息内容
    public abstract void prepareContent();

    //消息类型
    public abstract String getType();

    //会话列表展示
    public abstract String getConversationStr();

    //rawType -> class type
    public static Class<? extends MessageContent> getClass(String type) {
        // Maps a wire type tag to the class the converter should build. Null and any unlisted tag
        // fall back to UnknownMessage, so callers always get a usable class; for example "delay"
        // yields ScripMessage.
        Class clazz;

        // This check is needed because a switch on a null String throws NullPointerException.
        if (type == null) {
            return UnknownMessage.class;
        }

        switch (type) {
            case "text":
                clazz = TextMessage.class;
                break;
            case "image":
                clazz = ImageMessage.class;
                break;
            case "gif":
                clazz = GifMessage.class;
                break;
            case "custom_expression":
                clazz = CustomEmotionMessage.class;
                break;
            case "voice":
                clazz = VoiceMessage.class;
                break;
            case "game":
                clazz = GameMessage.class;
                break;
            case "game_soul_accept":
                clazz = GameSoulAcceptMessage.class;
                break;
            case "game_soul_apply":
                clazz = GameSoulApplyMessage.class;
                break;
            case "link":
                clazz = LinkMessage.class;
                break;
            case "discussion_notify":
                clazz = DiscussionNotifyMessage.class;
                break;
            case "command":
                clazz = CommandMessage.class;
                break;
            case "xdp_image":
                clazz = XDPImageMessage.class;
                break;
            case "social":
                clazz = SocialMessage.class;
                break;
            case "social_test":
                clazz = SocialTestMessage.class;
                break;
            case "gift":
                clazz = GiftMessage.class;
                break;
            case "delay":
                clazz = ScripMessage.class;
                break;
            case "whisper_text":
                clazz = WhisperTextMessage.class;
                break;
            case "birthday":
                clazz = BirthdayMessage.class;
                break;
            case "common_event":
                clazz = CommonEventMessage.class;
                break;
            case "first_question":
                clazz = FirstQuestionMessage.class;
                break;
            case "first_common_event":
                clazz = FirstCommonEventMessage.class;
                break;
            case "social_event":
                clazz = SocialEventTaskMessage.class;
                break;
            case "recommend_friend":
                clazz = RecommendFriendMessage.class;
                break;
            case "photo_share":
                clazz = PhotoShareMessage.class;
                break;
            case "warm_up_question":
                clazz = WarmUpQuestionMessage.class;
                break;
            case "send_red_packet":
                clazz = SendRedPacketMessage.class;
                break;
            case "check_in":
                clazz = CheckInMessage.class;
                break;
            case "message_board":
                clazz = MessageBoardMessage.class;
                break;
            case "receive_red_packet":
                clazz = ReceiveRedPacketMessage.class;
                break;
            case "association_share":
                clazz = AssociationShareMessage.class;
                break;
            default:
                clazz = UnknownMessage.class;
                break;
        }

        return clazz;
    }

    /**
     * Either input being null gives an empty UnknownMessage without calling the converter.
     */
    public static MessageContent fromJsonString(String rawType, String rawContent) {
        Class<? extends MessageContent> clazz;
        MessageContent messageContent;

        if (rawContent == null || rawType == null) {
            return new UnknownMessage();
        }

        clazz = getClass(rawType);
        messageContent = JsonConverter.Holder.INSTANCE.fromJson(rawContent, clazz);
        // A null parse result also falls back to UnknownMessage, which then has no rawType or
        // rawContent and skips prepareContent.
        if (messageContent == null) {
            messageContent = new UnknownMessage();
        } else {
            // The raw pair is stored before prepareContent runs, so that step can see both values.
            messageContent.rawContent = rawContent;
            messageContent.rawType = rawType;
            messageContent.prepareContent();
        }

        return messageContent;
    }

    public String getRawType() {
        return rawType;
    }

    public String getRawContent() {
        return rawContent;
    }

    /**
     * Only 1 counts as illegal; 0, 2 or any other value read from JSON gives false.
     */
    public boolean isIllegal() {
        return isIllegal == 1;
    }

    public void setIsIllegal(boolean isIllegal) {
        this.isIllegal = isIllegal ? 1 : 0;
        // rawContent is emptied before the whole object is serialized, so if the converter writes
        // this field, the old JSON text is not nested inside the new one.
        this.rawContent = "";
        this.rawContent = JsonConverter.Holder.INSTANCE.toJson(this);
    }

    public boolean isSelfOnly() {
        return isSelfOnly == 1;
    }

    public void setIsSelfOnly(boolean isSelfOnly) {
        this.isSelfOnly = isSelfOnly ? 1 : 0;
        this.rawContent = "";
        this.rawContent = JsonConverter.Holder.INSTANCE.toJson(this);
    }

    public void setForbiddenHour(int forbiddenHour) {
        this.forbiddenHour = forbiddenHour;
        this.rawContent = "";
        this.rawContent = JsonConverter.Holder.INSTANCE.toJson(this);
    }

    public int getForbiddenHour() {
        return forbiddenHour;
    }

    public int getIllegalStatus() {
        return illegalStatus;
    }

    /**
     * Unlike the three setters above, this one leaves rawContent unchanged; the new status reaches
     * rawContent only on a later generateRawTypeAndContent or a re-serializing setter.
     */
    public void setIllegalStatus(int illegalStatus) {
        this.illegalStatus = illegalStatus;
    }

    /**
     * Call this after all content fields are set, because it snapshots the object into rawContent.
     */
    public void generateRawTypeAndContent() {
        this.rawType = getType();

        try {
            this.rawContent = "";
            this.rawContent = JsonConverter.Holder.INSTANCE.toJson(this);
        } catch (OutOfMemoryError error) {
            AppLogger.error("MessageContent OutOfMemoryError error " + error + " " + getType());
        }

        // An existing timestamp is kept, so repeated calls do not restamp. Otherwise milliseconds
        // divided by 1000 give seconds, so 12345678 ms becomes "12345".
        if (TextUtils.isEmpty(timestamp)) {
            // 10位时间戳
            this.timestamp = String.valueOf(DateFormatter.currentTimeMillis() / 1000);
        }
    }

    /**
     * Parcelable interface
     */

    public MessageContent() {

    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match readFromParcel exactly: rawType, rawContent, mention flag,
     * timestamp, then the four moderation ints. Subclasses append their own fields after calling
     * this.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawType);
        dest.writeString(rawContent);
        dest.writeInt(isMentionMe ? 1 : 0);
        dest.writeString(timestamp);

        dest.writeInt(isIllegal);
        dest.writeInt(isSelfOnly);
        dest.writeInt(forbiddenHour);
        dest.writeInt(illegalStatus);
    }

    public void readFromParcel(Parcel source) {
        rawType = source.readString();
        rawContent = source.readString();
        // This reads in the same order as writeToParcel; the mention flag is true only for a
        // written 1.
        isMentionMe = source.readInt() == 1;
        timestamp = source.readString();

        isIllegal = source.readInt();
        isSelfOnly = source.readInt();
        forbiddenHour = source.readInt();
        illegalStatus = source.readInt();
    }

}
