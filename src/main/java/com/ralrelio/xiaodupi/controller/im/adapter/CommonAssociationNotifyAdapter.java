/*
 * Handles a pushed association notification. Each message is first handed to
 * AssociationOperateManager one at a time. The whole list is then stored for currentUid(), and the
 * stored list is announced through ImCallbackManager. The response itself is returned, with a
 * placeholder in place of null, and the adapter is parceled as a single int marker.
 */
package com.ralrelio.xiaodupi.controller.im.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.manager.AssociationOperateManager;
import com.ralrelio.xiaodupi.controller.im.manager.ImCallbackManager;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.api.association.CommonAssociationNotifyResp;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImMessageStore;

public final class CommonAssociationNotifyAdapter extends IResponseAdapter<CommonAssociationNotifyResp, CommonAssociationNotifyResp> {

    @Override
    public CommonAssociationNotifyResp onResponse(Object req, CommonAssociationNotifyResp resp) {
        if (resp != null) {
            ArrayList<DPMessage> messages = resp.getMessages();
            if (messages != null) {
                // Per-message handling runs before the batch is saved and announced.
                for (DPMessage message : messages) {
                    AssociationOperateManager.getInstance().manageAssociationNotifyMessages(message);
                }
                List<DPMessage> messages1 = ImMessageStore.forUid(currentUid()).saveMessages(messages);
                // notifyNewMessages gets the list that saveMessages returns, not the raw input
                // list.
                ImCallbackManager.getInstance().notifyNewMessages(messages1);
            }
        }
        // A null response is replaced so the caller never receives null; with a null message list
        // the response is returned untouched and nothing is saved.
        if (resp == null) {
            resp = new CommonAssociationNotifyResp(null, "");
        }
        return resp;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes one int marker; CREATOR turns a nonzero marker into a fresh adapter and zero into
     * null, since the adapter holds no fields.
     */
    @Override public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        if (this != null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final Parcelable.Creator<CommonAssociationNotifyAdapter> CREATOR = new Creator<CommonAssociationNotifyAdapter>() {
        @Override
        public CommonAssociationNotifyAdapter createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return in.readInt() != 0 ? new CommonAssociationNotifyAdapter() : null;
        }

        @Override
        public CommonAssociationNotifyAdapter[] newArray(int size) {
            return new CommonAssociationNotifyAdapter[size];
        }
    };


}
