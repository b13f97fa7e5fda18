/*
 * Notification that a group's name, description or theme changed, holding which field changed and
 * its new value. The type string picks the association text, and both fields are parcelled after
 * the base convType.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DisChangeInfoNotify extends DisNotifyContent {
    /**
     * These constants are the values matched against type in getAssociationConversationStr.
     */
    public static final String TYPE_NAME = "name";
    public static final String TYPE_DESCRIPTION = "description";
    public static final String TYPE_Theme_ID = "theme_id";
    //变更类型 包括 name、description、theme_id
    @SerializedName(value = "type")
    private String type;
    //新名称、描述
    @SerializedName(value = "new_content")
    private String newContent;

    public String getChangeInfoType() {
        return type;
    }

    public String getNewContent() {
        return newContent;
    }

    @Override
    public String getConversationStr() {
        return "改变社团信息通知，文案还木有";
    }

    @Override
    public String getAssociationConversationStr() {
        // A type other than the three constants falls through to the empty string.
        switch (type) {
            case TYPE_NAME:
                return "次元有新名字啦";
            case TYPE_DESCRIPTION:
                return "次元公告已更新";
            case TYPE_Theme_ID:
                return "更换了次元主题";
        }
        return "";
    }

    @Override
    public String getType() {
        return "change_info";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base convType is written first; readFromParcel reads type and then newContent in
        // this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(type);
        dest.writeString(newContent);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        type = source.readString();
        newContent = source.readString();
    }

    public static final Parcelable.Creator<DisChangeInfoNotify> CREATOR = new Parcelable.Creator<DisChangeInfoNotify>() {
        @Override
        public DisChangeInfoNotify createFromParcel(Parcel source) {
            DisChangeInfoNotify unknownNotify = new DisChangeInfoNotify();
            unknownNotify.readFromParcel(source);
            return unknownNotify;
        }

        @Override
        public DisChangeInfoNotify[] newArray(int size) {
            return new DisChangeInfoNotify[size];
        }
    };
}
