/*
 * Holds an association's info together with its member page. Gson reads it from JSON, and it is
 * passed through a Parcel as two nested Parcelables.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.association;

import android.os.Parcel;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;

import com.google.gson.annotations.SerializedName;

public class GetAssociationInfo implements ImParcelable {

    @SerializedName("association_info") private DPAssociation dpAssociation;

    @SerializedName("members") private Members members;

    public DPAssociation getDpAssociation() {
        return dpAssociation;
    }

    public Members getMembers() {
        return members;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The association is written before the members. The Parcel constructor reads them in that
        // same order.
        dest.writeParcelable(this.dpAssociation, flags);
        dest.writeParcelable(this.members, flags);
    }

    public GetAssociationInfo() {
    }

    protected GetAssociationInfo(Parcel in) {
        // Each readParcelable call uses the target class's loader so that the nested CREATOR can
        // be resolved.
        this.dpAssociation = in.readParcelable(DPAssociation.class.getClassLoader());
        this.members = in.readParcelable(Members.class.getClassLoader());
    }

    public static final Creator<GetAssociationInfo> CREATOR = new Creator<GetAssociationInfo>() {
        @Override
        public GetAssociationInfo createFromParcel(Parcel source) {
            return new GetAssociationInfo(source);
        }

        @Override
        public GetAssociationInfo[] newArray(int size) {
            return new GetAssociationInfo[size];
        }
    };
}
