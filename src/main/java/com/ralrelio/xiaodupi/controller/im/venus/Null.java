/*
 * Result-free ImParcelable: writeToParcel writes no bytes, so a round trip only produces a new
 * instance.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.os.Parcel;

/**
 * The empty result of an adapter whose work is done in the IM process (storing, notifying).
 */
public final class Null implements ImParcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Null> CREATOR = new Creator<Null>() {
        @Override
        public Null createFromParcel(Parcel source) {
            // Nothing was written, so nothing is read, and any two instances carry the same
            // information.
            return new Null();
        }

        @Override
        public Null[] newArray(int size) {
            return new Null[size];
        }
    };
}
