/*
 * Stores and announces the messages that come with a new check-in. When the model and its message
 * list are present, the messages are saved for the user id from ImServiceHandler. The saved list
 * is then passed to ImCallbackManager.notifyNewMessages. The result is always an empty Null
 * object, and the adapter parcels as a single int marker.
 */
package com.ralrelio.xiaodupi.controller.im.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.manager.ImCallbackManager;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;
import com.ralrelio.xiaodupi.controller.im.venus.Null;
import com.ralrelio.xiaodupi.model.association.NewCheckInModel;

import java.util.List;

import unnamed.ImMessageStore;
import unnamed.ImServiceHandler;

public final class NewCheckInAdapter extends IResponseAdapter<Null, NewCheckInModel> {

    @Override
    public Null onResponse(Object req, NewCheckInModel obj) {
        // The user id is read before any check, even when obj is null.
        String currentUid = ImServiceHandler.getCurrentUserId();
        if (obj != null) {
            List<DPMessage> messages = obj.getMessages();
            if (messages != null) {
                List<DPMessage> messagesAfterSaved = ImMessageStore.forUid(currentUid).saveMessages(messages);
                // Listeners get the list saveMessages returns, not the raw model list.
                ImCallbackManager.getInstance().notifyNewMessages(messagesAfterSaved);
            }
        }
        return new Null();
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * CREATOR reads this marker back: nonzero gives a new adapter, zero gives null.
     */
    @Override public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        if (this != null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final Parcelable.Creator<NewCheckInAdapter> CREATOR = new Creator<NewCheckInAdapter>() {
        @Override public NewCheckInAdapter createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return in.readInt() != 0 ? new NewCheckInAdapter() : null;
        }

        @Override public NewCheckInAdapter[] newArray(int size) {
            return new NewCheckInAdapter[size];
        }
    };


}
