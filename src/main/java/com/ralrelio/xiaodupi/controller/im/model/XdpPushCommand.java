/*
 * Abstract base for push commands. Each subclass reports its kind through getType, and the nested
 * Type class gathers the string constants for the known kinds, with UNKNOWN for anything
 * unmatched.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class XdpPushCommand implements Parcelable {

    public abstract String getType();

    public XdpPushCommand() {
    }

    public abstract static class Type {
        public final static String UNKNOWN = "Xdp.Unknown";
        public final static String CHANGE_HEALTH = "Xdp.ChangeHealth";
        public final static String ASSOCIATION_APPLY = "Xdp.AssociationApply";
        public final static String ILLEGAL_NOTIFY = "Xdp.IllegalNotify";
        public final static String RED_POINT = "Xdp.RedPoint";
        public final static String LUCKY_DRAW_PROMOTE = "Xdp.LuckyDrawPromote";
        public final static String PAYMENT_ORDER = "Xdp.PaymentOrder";
    }

    /**
     * Returns 0 because no file descriptors are flattened into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The base class reads and writes nothing. A subclass that carries state has to write and read
     * its own fields in the same order.
     */
    public void readFromParcel(Parcel source) {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
