/*
 * Health point details that Gson fills from snake_case keys and that can be passed between Android
 * components as a Parcelable. writeToParcel and CREATOR must handle the six ints in the same
 * order: ttl, current, middle, max, first rate, then second rate.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 关于健康点的详细信息model，比如最大的可增加的健康点，已经增加的健康点等
 */

public class HpInfo implements Parcelable {
    /**
     * ttl has no SerializedName, so Gson reads it from the key "ttl".
     */
    public int ttl;
    @SerializedName("current_hp")
    public int currentHp;
    @SerializedName("middle_hp")
    public int middleHp;
    @SerializedName("max_hp")
    public int maxHp;
    @SerializedName("first_rate")
    public int firstRate;
    @SerializedName("second_rate")
    public int secondRate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in createFromParcel at the same position. A
        // mismatch shifts every later value.
        dest.writeInt(this.ttl);
        dest.writeInt(this.currentHp);
        dest.writeInt(this.middleHp);
        dest.writeInt(this.maxHp);
        dest.writeInt(this.firstRate);
        dest.writeInt(this.secondRate);
    }

    public static final Parcelable.Creator<HpInfo> CREATOR = new Parcelable.Creator<HpInfo>() {
        @Override
        public HpInfo createFromParcel(Parcel source) {
            // Uses the implicit no-argument constructor and reads the fields back in the order
            // they were written.
            HpInfo hpInfo = new HpInfo();
            hpInfo.ttl = source.readInt();
            hpInfo.currentHp = source.readInt();
            hpInfo.middleHp = source.readInt();
            hpInfo.maxHp = source.readInt();
            hpInfo.firstRate = source.readInt();
            hpInfo.secondRate = source.readInt();
            return hpInfo;
        }

        @Override
        public HpInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new HpInfo[size];
        }
    };

    @Override
    public String toString() {
        return "HpInfo{" +
                "ttl=" + ttl +
                ", currentHp=" + currentHp +
                ", middleHp=" + middleHp +
                ", maxHp=" + maxHp +
                ", firstRate=" + firstRate +
                ", secondRate=" + secondRate +
                '}';
    }
}
