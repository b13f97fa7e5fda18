/*
 * A page of association users: a result list plus paging info.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.association;

import android.os.Parcel;

import com.ralrelio.component.base.model.base.pages.LongIdPages;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Members implements ImParcelable {

    /**
     * This is the only field that crosses a Parcel. It is written with writeTypedList and rebuilt
     * with DPAssociationUser.CREATOR.
     */
    @SerializedName("result") private List<DPAssociationUser> result;

    /**
     * Without an annotation, Gson matches this field to the JSON key "pages". It is not parcelled,
     * so the Parcel constructor leaves it null.
     */
    private LongIdPages pages;

    public List<DPAssociationUser> getResult() {
        return result;
    }

    public LongIdPages getPages() {
        return pages;
    }

    public Members() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.result);
    }

    protected Members(Parcel in) {
        this.result = in.createTypedArrayList(DPAssociationUser.CREATOR);
    }

    public static final Creator<Members> CREATOR = new Creator<Members>() {
        @Override
        public Members createFromParcel(Parcel source) {
            return new Members(source);
        }

        @Override
        public Members[] newArray(int size) {
            return new Members[size];
        }
    };
}
