/*
 * Carries the messages list from JSON key messages and passes it through a Parcel as an
 * ImParcelable. The list is written as a typed list and rebuilt with DPMessage.CREATOR, so a null
 * list reads back as null. This layout has no presence flag, unlike DisposeAssociationApply's
 * flag-and-count layout, so the two cannot read each other's data.
 */
package com.ralrelio.xiaodupi.model.association;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NewCheckInModel implements ImParcelable {
    @SerializedName("messages")
    private List<DPMessage> messages;

    public List<DPMessage> getMessages() {
        return messages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.messages);
    }

    public NewCheckInModel() {
    }

    protected NewCheckInModel(Parcel in) {
        // Must mirror writeTypedList above. The order and element type have to match.
        this.messages = in.createTypedArrayList(DPMessage.CREATOR);
    }

    public static final Parcelable.Creator<NewCheckInModel> CREATOR = new Parcelable.Creator<NewCheckInModel>() {
        @Override
        public NewCheckInModel createFromParcel(Parcel source) {
            return new NewCheckInModel(source);
        }

        @Override
        public NewCheckInModel[] newArray(int size) {
            return new NewCheckInModel[size];
        }
    };
}
