/*
 * Holds one countdown stage, a name and a time read from JSON, that can travel as either a
 * Parcelable or a Serializable. writeToParcel writes name then time, and CREATOR reads them back
 * in that order, so the two must change together.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class LevelDetailStage implements Parcelable, Serializable{

    public String name;

    public int time;
    public static final Creator<LevelDetailStage> CREATOR
            = new Creator<LevelDetailStage>() {
        @Override
        public LevelDetailStage createFromParcel(final Parcel in) {
            // Reads must mirror the order used by writeToParcel.
            LevelDetailStage result = new LevelDetailStage();
            result.name = in.readString();
            result.time = in.readInt();
            return result;
        }

        @Override
        public LevelDetailStage[] newArray(final int size) {
            return new LevelDetailStage[size];
        }
    };

    public LevelDetailStage() {
    }

    public LevelDetailStage(JSONObject jsonObject) {
        name = jsonObject.optString("name");
        // A missing "time" reads as 0.
        time = jsonObject.optInt("time");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(name);
        dest.writeInt(time);
    }
}
