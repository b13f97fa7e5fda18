/*
 * Carries a user's visit state, read from a visit_info object, and passes it between components as
 * a Parcelable. Every field is read through IModel's static optString and optInt helpers.
 * writeToParcel writes the fields in one fixed order, and CREATOR reads them back in that same
 * order.
 */
package com.ralrelio.component.base.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class VisitInfo implements Parcelable {
    public int isVisit;
    public String event;
    public String visitId;
    public String received;
    public String smallImage;
    public String image;

    public VisitInfo() {

    }

    /**
     * Used by User's constructor for visit_info; each field comes from the matching snake_case
     * key.
     */
    public VisitInfo(JSONObject json) {
        this.isVisit = IModel.optInt(json, "is_visit");
        this.event = IModel.optString(json, "event");
        this.visitId = IModel.optString(json, "visit_id");
        this.received = IModel.optString(json, "received");
        this.smallImage = IModel.optString(json, "small_image");
        this.image = IModel.optString(json, "image");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // isVisit goes first, then the five strings; CREATOR must read them in this same order.
        parcel.writeInt(isVisit);
        parcel.writeString(event);
        parcel.writeString(visitId);
        parcel.writeString(received);
        parcel.writeString(smallImage);
        parcel.writeString(image);
    }

    public static final Creator<VisitInfo> CREATOR = new Creator<VisitInfo>() {
        @Override
        public VisitInfo createFromParcel(Parcel in) {
            // Builds through the empty constructor and fills fields in write order, so each read
            // lines up with writeToParcel.
            VisitInfo info = new VisitInfo();
            info.isVisit = in.readInt();
            info.event = in.readString();
            info.visitId = in.readString();
            info.received = in.readString();
            info.smallImage = in.readString();
            info.image = in.readString();
            return info;
        }

        @Override
        public VisitInfo[] newArray(int size) {
            return new VisitInfo[size];
        }
    };
}
