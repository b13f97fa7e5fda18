/*
 * Holds a social event-task message whose type, text and title come from Gson or from a Parcel.
 * The CREATOR builds an empty instance and fills it through readFromParcel. getConversationStr
 * turns the event type into a conversation-list summary.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

public class SocialEventTaskMessage extends MessageContent {

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "text")
    private String text;

    @SerializedName(value = "title")
    private String title;

    public static final Parcelable.Creator<SocialEventTaskMessage> CREATOR = new Parcelable.Creator<SocialEventTaskMessage>() {
        public SocialEventTaskMessage createFromParcel(Parcel source) {
            SocialEventTaskMessage instance = new SocialEventTaskMessage();
            instance.readFromParcel(source);
            return instance;
        }

        public SocialEventTaskMessage[] newArray(int size) {
            return new SocialEventTaskMessage[size];
        }
    };

    /**
     * Checks type against "mission" and then "affair", each with its own label. For example,
     * "affair" gives the second label, and any other value, such as "other", returns only the bare
     * prefix.
     */
    public String getConversationStr() {
        if (getEventTaskType().equals("mission")) {
            return "[处关系]pia！有任务砸中了你们";
        } else if (getEventTaskType().equals("affair")) {
            return "[处关系]猝不及防的考验来了";
        } else return "[处关系]";
    }

    public void prepareContent() {

    }

    public boolean isPreprocessed() {
        return false;
    }

    /**
     * This fixed kind tag is separate from the type field, which getEventTaskType returns.
     */
    public String getType() {
        return "social_event";
    }

    /**
     * The reads must mirror writeToParcel exactly: base fields, then type, text and title.
     * Reordering them would silently swap field values.
     */
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.type = source.readString();
        this.text = source.readString();
        this.title = source.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.type);
        dest.writeString(this.text);
        dest.writeString(this.title);
    }

    public String getContent() {
        return text;
    }

    public String getEventTaskType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
