/*
 * Wraps the notification messages returned after an association is edited. They are read from the
 * JSON key notify_message and carried through a Parcel as a typed list.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.association;

import android.os.Parcel;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EditAssociationInfo implements ImParcelable {

    @SerializedName("notify_message") private List<DPMessage> messages;

    public EditAssociationInfo() {
    }

    public List<DPMessage> getMessages() {
        return messages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written, which the Parcel constructor reads back with
        // createTypedArrayList. A null list round-trips as null.
        dest.writeTypedList(this.messages);
    }

    protected EditAssociationInfo(Parcel in) {
        // This reads each element with DPMessage.CREATOR, so the element type must match what
        // writeTypedList wrote.
        this.messages = in.createTypedArrayList(DPMessage.CREATOR);
    }

    public static final Creator<EditAssociationInfo> CREATOR = new Creator<EditAssociationInfo>() {
        @Override
        public EditAssociationInfo createFromParcel(Parcel source) {
            return new EditAssociationInfo(source);
        }

        @Override
        public EditAssociationInfo[] newArray(int size) {
            return new EditAssociationInfo[size];
        }
    };
}
