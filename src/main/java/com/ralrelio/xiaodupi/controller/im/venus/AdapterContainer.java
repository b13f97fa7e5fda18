/*
 * Lets an IResponseAdapter cross the Binder by writing it as a nested Parcelable. VenusCall always
 * wraps its adapter in one, even a null adapter, and the receiving side unpacks it with
 * getIAdapter.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a call's response adapter, or none, across the Binder to the IM process.
 */
public class AdapterContainer<T extends ImParcelable> implements Parcelable {
    private IResponseAdapter<T, ?> iAdapter;

    public AdapterContainer(IResponseAdapter<T, ?> iAdapter) {
        this.iAdapter = iAdapter;
    }

    protected AdapterContainer(Parcel in) {
        // The adapter's class and CREATOR are looked up through this class's loader, so every
        // concrete adapter must be a Parcelable with a CREATOR that this loader can reach.
        iAdapter = in.readParcelable(AdapterContainer.class.getClassLoader());
    }

    public IResponseAdapter<T, ?> getIAdapter() {
        return iAdapter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(iAdapter, flags);
    }

    public static final Creator<AdapterContainer> CREATOR = new Creator<AdapterContainer>() {
        @Override
        public AdapterContainer createFromParcel(Parcel source) {
            return new AdapterContainer(source);
        }

        @Override
        public AdapterContainer[] newArray(int size) {
            return new AdapterContainer[size];
        }
    };
}
