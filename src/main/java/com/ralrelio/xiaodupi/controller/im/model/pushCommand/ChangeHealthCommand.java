/*
 * Push command of type Xdp.ChangeHealth that carries a single hp value from the JSON key "hp".
 * When parceled, hp is written after the XdpPushCommand data and read back in the same order.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.XdpPushCommand;

import com.google.gson.annotations.SerializedName;

public class ChangeHealthCommand extends XdpPushCommand {
    @Override
    public String getType() {
        return "Xdp.ChangeHealth";
    }

    public static final Parcelable.Creator<ChangeHealthCommand> CREATOR = new Parcelable.Creator<ChangeHealthCommand>() {
        @Override
        public ChangeHealthCommand createFromParcel(Parcel source) {
            // Builds an empty command and fills it through readFromParcel, so the parcel order
            // stays defined in one method.
            ChangeHealthCommand command = new ChangeHealthCommand();
            command.readFromParcel(source);
            return command;
        }

        @Override
        public ChangeHealthCommand[] newArray(int size) {
            return new ChangeHealthCommand[size];
        }
    };

    public ChangeHealthCommand() { }

    @Override
    public void readFromParcel(Parcel in) {
        // The superclass data comes first, matching writeToParcel; reversing either side would
        // read hp from the wrong bytes.
        super.readFromParcel(in);
        hp = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(hp);
    }

    /**
     * Stays 0 when the JSON has no hp key, because Gson leaves the default int value.
     */
    @SerializedName(value = "hp")
    private int hp;

    public int getHp() {
        return hp;
    }
}
