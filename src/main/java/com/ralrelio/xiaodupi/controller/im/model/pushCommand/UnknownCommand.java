/*
 * Push command of type Xdp.Unknown with no fields of its own. It parcels only the XdpPushCommand
 * state and can be restored through CREATOR like the other commands.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.XdpPushCommand;

public class UnknownCommand extends XdpPushCommand {
    /**
     * Only delegates, so the parcel layout is exactly the XdpPushCommand layout; any field added
     * here must be written and read in the same order in both methods.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public String getType() {
        return "Xdp.Unknown";
    }

    public static final Parcelable.Creator<UnknownCommand> CREATOR = new Parcelable.Creator<UnknownCommand>() {
        @Override
        public UnknownCommand createFromParcel(Parcel source) {
            // Fills an empty instance from the parcel using the superclass reader alone.
            UnknownCommand command = new UnknownCommand();
            command.readFromParcel(source);
            return command;
        }

        @Override
        public UnknownCommand[] newArray(int size) {
            return new UnknownCommand[size];
        }
    };
}
