/*
 * Handles the result of acting on an association application. Every message in the result is first
 * passed to AssociationOperateManager. The messages are then saved for currentUid(), and the saved
 * list is announced through ImCallbackManager. The result is returned unchanged, null included.
 */
package com.ralrelio.xiaodupi.controller.im.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.manager.AssociationOperateManager;
import com.ralrelio.xiaodupi.controller.im.manager.ImCallbackManager;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;
import com.ralrelio.xiaodupi.model.association.DisposeAssociationApply;

import java.util.List;

import unnamed.ImMessageStore;

public final class DisposeAssociationApplyAdapter extends IResponseAdapter<DisposeAssociationApply, DisposeAssociationApply> {

    @Override
    public DisposeAssociationApply onResponse(Object req, DisposeAssociationApply obj) {
        // Both the result and its message list must be non-null for anything to happen; otherwise
        // the object is simply returned.
        if (obj != null && obj.getMessages() != null) {
            for (DPMessage message : obj.getMessages()) {
                AssociationOperateManager.getInstance().manageAssociationNotifyMessages(message);
            }
            // getMessages() is called again here, so the saved list is whatever that getter
            // returns after the per-message handling above.
            List<DPMessage> messages = ImMessageStore.forUid(currentUid()).saveMessages(obj.getMessages());

            ImCallbackManager.getInstance().notifyNewMessages(messages);
        }
        return obj;

    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes a single int marker that CREATOR reads back: nonzero yields a new stateless adapter
     * and zero yields null.
     */
    @Override public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        if (this != null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final Parcelable.Creator<DisposeAssociationApplyAdapter> CREATOR = new Creator<DisposeAssociationApplyAdapter>() {
        @Override public DisposeAssociationApplyAdapter createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return in.readInt() != 0 ? new DisposeAssociationApplyAdapter() : null;
        }

        @Override public DisposeAssociationApplyAdapter[] newArray(int size) {
            return new DisposeAssociationApplyAdapter[size];
        }
    };


}
