/*
 * Push command of type Xdp.RedPoint whose payload is a nested AddRedPoint of counters.
 * RED_POINT_MAP maps each counter's JSON key to a BadgeManager badge type. Parceling writes the
 * XdpPushCommand data and then the nested AddRedPoint.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.XdpPushCommand;

import java.util.HashMap;
import java.util.Map;

import unnamed.BadgeManager.BadgeType;
import com.google.gson.annotations.SerializedName;

public class RedPointCommand extends XdpPushCommand {
    /**
     * Built as an anonymous HashMap subclass with an initializer block. Its keys repeat
     * AddRedPoint's JSON names, plus apply_friend, which AddRedPoint does not hold.
     */
    public static final Map<String, BadgeType> RED_POINT_MAP = new HashMap<String, BadgeType>() {
        {
            put("daily_achievement", BadgeType.DAILY_AWARD);
            put("achievement", BadgeType.ACHIEVEMENT_AWARD);
            put("personal_message", BadgeType.MESSAGE_CENTER_USER);
            put("system_message", BadgeType.MESSAGE_CENTER_SYSTEM);
            put("store_order", BadgeType.SHOP);
            put("apply_friend", BadgeType.NEW_FRIEND);
        }
    };

    @Override
    public String getType() {
        return "Xdp.RedPoint";
    }

    public static final Parcelable.Creator<RedPointCommand> CREATOR = new Parcelable.Creator<RedPointCommand>() {
        @Override
        public RedPointCommand createFromParcel(Parcel source) {
            RedPointCommand redPointCommand = new RedPointCommand();
            redPointCommand.readFromParcel(source);

            return redPointCommand;
        }

        @Override
        public RedPointCommand[] newArray(int size) {
            return new RedPointCommand[size];
        }
    };

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Reads the nested AddRedPoint with its class loader after the superclass data; a null
        // written by writeToParcel reads back as null.
        addRedPoint = in.readParcelable(AddRedPoint.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the class and then calls AddRedPoint.writeToParcel, which
        // readParcelable above relies on.
        dest.writeParcelable(addRedPoint, flags);
    }

    public RedPointCommand() { }

    @SerializedName(value = "add_red_point")
    private AddRedPoint addRedPoint;

    public AddRedPoint getAddRedPoint() { return addRedPoint; }
}
