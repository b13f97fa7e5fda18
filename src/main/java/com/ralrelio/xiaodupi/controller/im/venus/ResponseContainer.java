/*
 * Carrier returned through IVenusGetDataCallback.onSuccess. VenusCall reads the adapter's result
 * when the call had an adapter, and dataJson otherwise.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result of a Venus call on its way back from the IM process: the adapter's result, or the raw
 * data JSON of a call without adapter.
 */
public class ResponseContainer implements Parcelable {
    private String dataJson;
    /**
     * Written as a nested Parcelable together with its class name, so the receiving side must be
     * able to load the result's class.
     */
    private ImParcelable parcelable;

    public ResponseContainer() {
    }

    protected ResponseContainer(Parcel in) {
        dataJson = in.readString();
        // Must mirror the write order, dataJson first and then the parcelable. Either value may be
        // null.
        parcelable = in.readParcelable(ResponseContainer.class.getClassLoader());
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public ImParcelable getParcelable() {
        return parcelable;
    }

    public void setParcelable(ImParcelable parcelable) {
        this.parcelable = parcelable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataJson);
        dest.writeParcelable(parcelable, flags);
    }

    public static final Creator<ResponseContainer> CREATOR = new Creator<ResponseContainer>() {
        @Override
        public ResponseContainer createFromParcel(Parcel source) {
            return new ResponseContainer(source);
        }

        @Override
        public ResponseContainer[] newArray(int size) {
            return new ResponseContainer[size];
        }
    };
}
