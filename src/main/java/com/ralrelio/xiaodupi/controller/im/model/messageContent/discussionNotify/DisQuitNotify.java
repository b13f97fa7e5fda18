/*
 * Notification that the sender left a group or association, with an avatar url and a dismissed
 * flag. Both display texts are fixed strings that read neither field, and the two fields are
 * parcelled after convType.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DisQuitNotify extends DisNotifyContent {

    @SerializedName(value = "avatar_url")
    public String avatarUrl;
    //退社团通知
    //已解散
    @SerializedName(value = "is_dismiss")
    public boolean isDismiss;

    @Override
    public String getType() {
        return "quit";
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        avatarUrl = source.readString();
        // The boolean travels as an int, 1 for true and 0 for false, as writeToParcel stores it;
        // any other value reads as false.
        isDismiss = source.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(avatarUrl);
        dest.writeInt(isDismiss ? 1 : 0);
    }

    @Override
    public String getConversationStr() {
        return "退出了群聊";
    }

    @Override
    public String getAssociationConversationStr() {
        return "有人悄悄退出了次元";
    }

    public static final Parcelable.Creator<DisQuitNotify> CREATOR = new Parcelable.Creator<DisQuitNotify>() {
        @Override
        public DisQuitNotify createFromParcel(Parcel source) {
            DisQuitNotify m = new DisQuitNotify();
            m.readFromParcel(source);
            return m;
        }

        @Override
        public DisQuitNotify[] newArray(int size) {
            return new DisQuitNotify[size];
        }
    };
}
