/*
 * Header item of type TYPE_CREATE that carries no data. Its analysis type and id are null, and
 * parceling writes and reads nothing, so every instance round-trips as an empty one.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatListHeaderCreateAssInfo implements ChatListHeaderAssModel{

    @Override
    public int getType() {
        return ChatListHeaderAssModel.TYPE_CREATE;
    }

    @Override
    public String getAnalysisType() {
        // Returns null for both the analysis type and the id, so callers must not dereference them
        // for this header.
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; the Parcel constructor correspondingly reads nothing, which keeps both sides
     * in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public ChatListHeaderCreateAssInfo() {
    }

    protected ChatListHeaderCreateAssInfo(Parcel in) {
    }

    public static final Parcelable.Creator<ChatListHeaderCreateAssInfo> CREATOR = new Parcelable.Creator<ChatListHeaderCreateAssInfo>() {
        @Override
        public ChatListHeaderCreateAssInfo createFromParcel(Parcel source) {
            return new ChatListHeaderCreateAssInfo(source);
        }

        @Override
        public ChatListHeaderCreateAssInfo[] newArray(int size) {
            return new ChatListHeaderCreateAssInfo[size];
        }
    };
}
