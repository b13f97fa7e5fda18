/*
 * Turns a GetAssociationInfo response into its DPAssociation by attaching the member page's result
 * list and returning the association; the adapter has no state, so its Parcel form is empty.
 */
package com.ralrelio.xiaodupi.controller.im.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.api.association.GetAssociationInfo;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;

public class GetAssociationInfoTestResponseAdapter extends IResponseAdapter<DPAssociation,GetAssociationInfo> {
    @Override
    public DPAssociation onResponse(Object req, GetAssociationInfo obj) {
        // No null checks are made: obj, its association and getMembers() must all be non-null, or
        // this throws a NullPointerException.
        DPAssociation clubEntity = obj.getDpAssociation();
        clubEntity.setAssociationMemberList(obj.getMembers().getResult());
        return clubEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, matching the Parcel constructor, which reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public GetAssociationInfoTestResponseAdapter() {
    }

    protected GetAssociationInfoTestResponseAdapter(Parcel in) {
    }

    public static final Parcelable.Creator<GetAssociationInfoTestResponseAdapter> CREATOR = new Parcelable.Creator<GetAssociationInfoTestResponseAdapter>() {
        @Override
        public GetAssociationInfoTestResponseAdapter createFromParcel(final Parcel source) {
            return new GetAssociationInfoTestResponseAdapter(source);
        }

        @Override
        public GetAssociationInfoTestResponseAdapter[] newArray(final int size) {
            return new GetAssociationInfoTestResponseAdapter[size];
        }
    };
}
