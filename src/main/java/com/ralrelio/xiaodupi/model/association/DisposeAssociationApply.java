/*
 * Immutable result of handling an association apply, filled by Gson from is_success, status,
 * messages and is_self_operate, and passed through a Parcel as an ImParcelable. writeToParcel and
 * the nested Creator share one layout: isSuccess, status, a 1/0 presence flag for messages
 * followed by the count and each message, then isSelfOperate as 1/0. Both sides must change
 * together or reads will shift.
 */
package com.ralrelio.xiaodupi.model.association;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class DisposeAssociationApply implements ImParcelable {

    @SerializedName("is_success")
    private final int isSuccess;
    @SerializedName("status")
    private final String status;
    @SerializedName("messages")
    private final List<DPMessage> messages;
    @SerializedName("is_self_operate")
    private final boolean isSelfOperate;

    public final String getStatus() {
        return this.status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.isSuccess);
        parcel.writeString(this.status);
        List<DPMessage> messageList = this.messages;
        // A null list writes only the 0 flag, while an empty list writes flag 1 and size 0. Null
        // and empty therefore stay distinct after a round trip.
        if (messageList != null) {
            // presence flag, then size, then each message
            parcel.writeInt(1);
            parcel.writeInt(messageList.size());
            Iterator iterator = messageList.iterator();

            while (iterator.hasNext()) {
                DPMessage message = (DPMessage) iterator.next();
                parcel.writeParcelable((Parcelable) message, i);
            }
        } else {
            parcel.writeInt(0);
        }

        parcel.writeInt(this.isSelfOperate ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = (Parcelable.Creator) (new Creator());

    public static final class Creator implements Parcelable.Creator {
        public DisposeAssociationApply createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            int isSuccess = in.readInt();
            String status = in.readString();
            List messages;
            // Reads the count, then exactly that many messages: for a count of 3 the loop runs
            // while count goes 3, 2, 1 and stops at 0. Messages are loaded with this class's class
            // loader.
            if (in.readInt() != 0) {
                int count = in.readInt();
                ArrayList list = new ArrayList(count);

                while (count-- != 0) {
                    list.add((DPMessage) in.readParcelable(DisposeAssociationApply.class.getClassLoader()));
                }

                messages = (List) list;
            } else {
                messages = null;
            }

            boolean isSelfOperate;
            if (in.readInt() != 0) {
                isSelfOperate = true;
            } else {
                isSelfOperate = false;
            }

            return new DisposeAssociationApply(isSuccess, status, messages, isSelfOperate);
        }

        public Object[] newArray(int size) {
            return new DisposeAssociationApply[size];
        }
    }

    /**
     * A null status is rejected by the Kotlin runtime check with an exception, so status is never
     * null when built through this constructor. messages may be null.
     */
    public DisposeAssociationApply(int isSuccess, String status, List<? extends DPMessage> messages, boolean isSelfOperate) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.isSuccess = isSuccess;
        this.status = status;
        this.messages = (List<DPMessage>) messages;
        this.isSelfOperate = isSelfOperate;
    }

    // Bits in mask mark the arguments that take their default value.
    public DisposeAssociationApply(int isSuccess, String status, List messages, boolean isSelfOperate, int mask, Object marker) {
        // For example, mask 3 gives isSuccess 0 and status "" whatever was passed, and mask 2
        // keeps isSuccess but replaces status. messages and isSelfOperate always pass through
        // unchanged.
        this((mask & 1) != 0 ? 0 : isSuccess, (mask & 2) != 0 ? "" : status, messages, isSelfOperate);
    }

    public final List<DPMessage> getMessages() {
        return this.messages;
    }

    public final boolean isSelfOperate() {
        return this.isSelfOperate;
    }

}
