/*
 * Wraps the notification messages returned after a member's association remark is renamed. They
 * are read from JSON key notify_message and parcelled as one typed list.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.association;

import android.os.Parcel;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RenameUserAssociationRemark implements ImParcelable {

    @SerializedName("notify_message") private List<DPMessage> messages;

    public List<DPMessage> getMessages() {
        return messages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list as a typed list. A null list is stored as a marker, so the constructor
        // reads it back as null rather than empty.
        dest.writeTypedList(this.messages);
    }

    public RenameUserAssociationRemark() {
    }

    protected RenameUserAssociationRemark(Parcel in) {
        // Mirrors writeToParcel. Both sides must agree on the DPMessage element type for the list
        // to rebuild.
        this.messages = in.createTypedArrayList(DPMessage.CREATOR);
    }

    public static final Creator<RenameUserAssociationRemark> CREATOR = new Creator<RenameUserAssociationRemark>() {
        @Override
        public RenameUserAssociationRemark createFromParcel(Parcel source) {
            return new RenameUserAssociationRemark(source);
        }

        @Override
        public RenameUserAssociationRemark[] newArray(int size) {
            return new RenameUserAssociationRemark[size];
        }
    };
}
