/*
 * Holds an association reply and moves it between processes as a parcel. Gson fills the fields
 * from the JSON keys named in the annotations. writeToParcel and CREATOR must keep the same order:
 * the message list first, then the status.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.association;

import android.os.Parcel;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the association calls that change members or settings: the notify messages the change
 * produced, and its status.
 */
public final class CommonAssociationNotifyResp implements ImParcelable {

    @SerializedName("messages")
    private ArrayList<DPMessage> messages;
    @SerializedName("status")
    private String status;

    public CommonAssociationNotifyResp(ArrayList<DPMessage> messages, String status) {
        this.messages = messages;
        this.status = status;
    }

    public ArrayList<DPMessage> getMessages() {
        return messages;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the count, or -1 for a null list, so a null messages field comes
        // back as null rather than as an empty list.
        dest.writeTypedList(messages);
        dest.writeString(status);
    }

    public static final Creator<CommonAssociationNotifyResp> CREATOR = new Creator<CommonAssociationNotifyResp>() {
        @Override
        public CommonAssociationNotifyResp createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the list is read before the status,
            // matching the order in writeToParcel.
            return new CommonAssociationNotifyResp(in.createTypedArrayList(DPMessage.CREATOR), in.readString());
        }

        @Override
        public CommonAssociationNotifyResp[] newArray(int size) {
            return new CommonAssociationNotifyResp[size];
        }
    };
}
