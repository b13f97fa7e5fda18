/*
 * Notification that a group was renamed, holding the new name. Its group text quotes the name,
 * while its association text is empty.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DisRenameNotify extends DisNotifyContent {
    @SerializedName(value = "name")
    public String name;

    @Override
    public String getType() {
        return "rename";
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        name = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
    }

    @Override
    public String getConversationStr() {
        // For the name Demo the text reads 修改群名为"Demo", with the name wrapped in double quotes.
        return "修改群名为\"" + name + "\"";
    }

    @Override
    public String getAssociationConversationStr() {
        return "";
    }

    public static final Parcelable.Creator<DisRenameNotify> CREATOR = new Parcelable.Creator<DisRenameNotify>() {
        @Override
        public DisRenameNotify createFromParcel(Parcel source) {
            DisRenameNotify m = new DisRenameNotify();
            m.readFromParcel(source);
            return m;
        }

        @Override
        public DisRenameNotify[] newArray(int size) {
            return new DisRenameNotify[size];
        }
    };
}
