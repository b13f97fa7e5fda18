/*
 * Holds the result of creating an association. This includes the association info, its members,
 * the accompanying messages and the gold cost. Gson fills it from JSON, and it can also travel
 * through a Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * sequence: association, members, message list, then cost.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.association;

import android.os.Parcel;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CreateAssociationInfo implements ImParcelable {

    @SerializedName("association_info") private DPAssociation dpAssociation;

    @SerializedName("members") private Members members;

    @SerializedName("messages") private List<DPMessage> messages;

    @SerializedName("cost_gold") private int costGold;

    public DPAssociation getDpAssociation() {
        return dpAssociation;
    }

    public Members getMembers() {
        return members;
    }

    public List<DPMessage> getMessages() {
        return messages;
    }

    public int getCostGold() {
        return costGold;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If these writes are reordered without reordering the reads at 221, each read would land
        // on the wrong value.
        dest.writeParcelable(this.dpAssociation, flags);
        dest.writeParcelable(this.members, flags);
        dest.writeTypedList(this.messages);
        dest.writeInt(this.costGold);
    }

    public CreateAssociationInfo() {
    }

    protected CreateAssociationInfo(Parcel in) {
        // readParcelable needs a class loader to locate the CREATOR of the concrete class that was
        // written.
        this.dpAssociation = in.readParcelable(DPAssociation.class.getClassLoader());
        this.members = in.readParcelable(Members.class.getClassLoader());
        // This pairs with writeTypedList at 214 and rebuilds the list through DPMessage.CREATOR. A
        // null list written there comes back as null here.
        this.messages = in.createTypedArrayList(DPMessage.CREATOR);
        this.costGold = in.readInt();
    }

    /**
     * The Android Parcelable machinery uses this creator to rebuild instances and to allocate
     * typed arrays.
     */
    public static final Creator<CreateAssociationInfo> CREATOR = new Creator<CreateAssociationInfo>() {
        @Override
        public CreateAssociationInfo createFromParcel(Parcel source) {
            return new CreateAssociationInfo(source);
        }

        @Override
        public CreateAssociationInfo[] newArray(int size) {
            return new CreateAssociationInfo[size];
        }
    };
}
