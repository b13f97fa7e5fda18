/*
 * Holds the five counters from the add_red_point payload of a red-point push command.
 * RedPointCommand parcels it as a nested object. Its JSON keys match the keys of
 * RedPointCommand.RED_POINT_MAP except apply_friend, which has no field here.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddRedPoint implements Parcelable {
    @SerializedName(value = "personal_message")
    private int personalMessage;
    @SerializedName(value = "system_message")
    private int systemMessage;
    @SerializedName(value = "achievement")
    private int achievement;
    @SerializedName(value = "daily_achievement")
    private int dailyAchievement;
    @SerializedName(value = "store_order")
    private int storeOrder;

    /**
     * Returns 0 because the parcel holds only ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Not an override; CREATOR calls it on a fresh instance. It must read the five ints in the
     * same order writeToParcel writes them, or the counters swap.
     */
    public void readFromParcel(Parcel in) {
        personalMessage = in.readInt();
        systemMessage = in.readInt();
        achievement = in.readInt();
        dailyAchievement = in.readInt();
        storeOrder = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(personalMessage);
        dest.writeInt(systemMessage);
        dest.writeInt(achievement);
        dest.writeInt(dailyAchievement);
        dest.writeInt(storeOrder);
    }

    /**
     * Lets writeParcelable/readParcelable in RedPointCommand rebuild this class from its parcel
     * data.
     */
    public static final Creator<AddRedPoint> CREATOR = new Creator<AddRedPoint>() {
        @Override
        public AddRedPoint createFromParcel(Parcel source) {
            AddRedPoint addRedPoint = new AddRedPoint();
            addRedPoint.readFromParcel(source);
            return addRedPoint;
        }

        @Override
        public AddRedPoint[] newArray(int size) {
            return new AddRedPoint[size];
        }
    };

    public int getPersonalMessage() {
        return personalMessage;
    }

    public int getSystemMessage() {
        return systemMessage;
    }

    public int getAchievement() {
        return achievement;
    }

    public int getDailyAchievement() {
        return dailyAchievement;
    }

    public int getStoreOrder() {
        return storeOrder;
    }
}
