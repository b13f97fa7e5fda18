/*
 * Notification that a member changed nickname, carrying only the new nickname. Both display texts
 * are null, so callers must allow for a missing text for this type.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DisRenameMemberNotify extends DisNotifyContent {
    //成员新名称
    @SerializedName(value = "nickname")
    public String nickname;

    @Override
    public String getType() {
        return "rename_member";
    }

    @Override
    public String getConversationStr() {
        return null;
    }

    @Override
    public String getAssociationConversationStr() {
        return null;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // The nickname follows the base convType in the parcel, matching the order in
        // writeToParcel.
        super.readFromParcel(source);
        nickname = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nickname);
    }

    public static final Parcelable.Creator<DisRenameMemberNotify> CREATOR = new Parcelable.Creator<DisRenameMemberNotify>() {
        @Override
        public DisRenameMemberNotify createFromParcel(Parcel source) {
            DisRenameMemberNotify m = new DisRenameMemberNotify();
            m.readFromParcel(source);
            return m;
        }

        @Override
        public DisRenameMemberNotify[] newArray(int size) {
            return new DisRenameMemberNotify[size];
        }
    };
}
