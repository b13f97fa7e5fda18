/*
 * Fallback notification that DisNotifyContent returns for null, unrecognised or unconvertible
 * input. It carries nothing beyond the inherited convType, and both texts ask the user to upgrade
 * to see the change.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify;

import android.os.Parcel;
import android.os.Parcelable;

public class DisUnknownNotify extends DisNotifyContent {
    @Override
    public String getType() {
        return "unknown";
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Only delegates to the base, so the parcel holds just convType for this type.
        super.readFromParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public String getConversationStr() {
        return "修改了群信息，请升级到最新版本查看";
    }

    @Override
    public String getAssociationConversationStr() {
        return "修改了群信息，请升级到最新版本查看";
    }

    public static final Parcelable.Creator<DisUnknownNotify> CREATOR = new Parcelable.Creator<DisUnknownNotify>() {
        @Override
        public DisUnknownNotify createFromParcel(Parcel source) {
            DisUnknownNotify m = new DisUnknownNotify();
            m.readFromParcel(source);
            return m;
        }

        @Override
        public DisUnknownNotify[] newArray(int size) {
            return new DisUnknownNotify[size];
        }
    };
}
