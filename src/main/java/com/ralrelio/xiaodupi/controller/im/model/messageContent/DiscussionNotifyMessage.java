/*
 * Group discussion notice that pairs an operator (uid and nickname) with a notify content object
 * whose concrete class depends on a type string. JSON goes through DiscussionNotifyMessageAdapter
 * rather than the field annotations. The parcel writes that type string first so that reading can
 * pick the class loader for the content. getConversationStr builds the preview from the operator
 * and the content, with wording that depends on convType. notifyContent must be set before
 * writeToParcel, getConversationStr or setConvType run, because each of them calls methods on it.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import com.google.gson.annotations.JsonAdapter;
import android.os.Parcel;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisChangeInfoNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisNotifyContent;

import com.google.gson.annotations.SerializedName;

@JsonAdapter(DiscussionNotifyMessageAdapter.class)
public class DiscussionNotifyMessage extends MessageContent {
    /**
     * Defaults to 1, the branch in getConversationStr that names the operator. The JSON adapter
     * never sets it, so deserialized messages keep 1 until setConvType is called.
     */
    private int convType = 1;

    public static final Creator<DiscussionNotifyMessage> CREATOR = new Creator<DiscussionNotifyMessage>() {
        @Override
        public DiscussionNotifyMessage createFromParcel(Parcel source) {
            DiscussionNotifyMessage message = new DiscussionNotifyMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override
        public DiscussionNotifyMessage[] newArray(int size) {
            return new DiscussionNotifyMessage[size];
        }
    };

    /**
     * The class-level JsonAdapter replaces Gson's reflective field handling, so these
     * SerializedName keys are not used for this class's JSON.
     */
    @SerializedName(value = "operator_uid")
    private long operatorUid;
    @SerializedName(value = "operator_nickname")
    private String operatorNickname;
    @SerializedName(value = "notify_content")
    private DisNotifyContent notifyContent;

    /**
     * Package-private, which lets the adapter in this package create instances.
     */
    DiscussionNotifyMessage() {
    }

    @Override
    public String getType() {
        return "discussion_notify";
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // The content type string comes first in the parcel. DisNotifyContent.getClass maps it to
        // the class whose loader unparcels notifyContent further down.
        String type = source.readString();

        operatorUid = source.readLong();
        operatorNickname = source.readString();

        notifyContent = source.readParcelable(DisNotifyContent.getClass(type).getClassLoader());
        convType = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Write order is content type, operator uid, nickname, content, convType; readFromParcel
        // consumes exactly this sequence.
        dest.writeString(notifyContent.getType());
        dest.writeLong(operatorUid);
        dest.writeString(operatorNickname);
        dest.writeParcelable(notifyContent, flags);
        dest.writeInt(convType);
    }

    @Override
    public String getConversationStr() {
        // With convType 1 the operator is shown as "你" when the uid equals the content's current
        // uid, and by nickname otherwise. For remove_member, content text T and nickname A give T
        // + "A" + "移出了群聊"; other types give "A" + T. Any other convType uses the content's
        // association wording. That wording gets the nickname in front only for a
        // DisChangeInfoNotify whose change info type is "theme_id".
        String content = null;
        if (convType == 1) {
            String userName = "";
            if (operatorUid == notifyContent.getCurrentUidLong()) {
                userName = "你";
            } else {
                userName = operatorNickname;
            }
            if (notifyContent.getType().equals("remove_member")) {
                content = notifyContent.getConversationStr() + userName + "移出了群聊";
            } else {
                content = userName + notifyContent.getConversationStr();
            }
        } else {
            if (notifyContent instanceof DisChangeInfoNotify) {
                DisChangeInfoNotify disChangeInfoNotify = (DisChangeInfoNotify) notifyContent;
                if (disChangeInfoNotify.getChangeInfoType().equals("theme_id")) {
                    content = operatorNickname + disChangeInfoNotify.getAssociationConversationStr();
                } else {
                    content = notifyContent.getAssociationConversationStr();
                }
            } else {
                content = notifyContent.getAssociationConversationStr();
            }
        }

        return content;
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public boolean isPreprocessed() {
        return true;
    }

    public long getOperatorUid() {
        return operatorUid;
    }

    public void setOperatorUid(long operatorUid) {
        this.operatorUid = operatorUid;
    }

    public String getOperatorNickname() {
        return operatorNickname;
    }

    public void setOperatorNickname(String operatorNickname) {
        this.operatorNickname = operatorNickname;
    }

    public DisNotifyContent getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(DisNotifyContent notifyContent) {
        this.notifyContent = notifyContent;
    }

    public int getConvType() {
        return convType;
    }

    /**
     * Also passes the value to notifyContent, which must already be set.
     */
    public void setConvType(int convType) {
        this.convType = convType;
        notifyContent.setConvType(convType);
    }

    /**
     * String values for the notify content type, carried in the type field of both the JSON and
     * the parcel; REMOVE_MEMBER equals the literal compared in getConversationStr.
     */
    public abstract static class Type {
        public static final String ADD_MEMBER = "add_member";
        public static final String REMOVE_MEMBER = "remove_member";
        public static final String RENAME_MEMBER = "rename_member";
        public static final String CHANGE_ROLE = "change_role";
        public static final String RENAME = "rename";
        public static final String QUIT = "quit";
        public static final String CHANGE_INFO = "change_info";
        public static final String UNKNOWN = "unknown";
    }
}
