/*
 * Applies a new-discussion response for the user id from ImServiceHandler. The discussion is saved
 * in that user's DiscussionRepository, and any initial messages are stored and announced through
 * ImCallbackManager. The discussion from the response is returned, and the adapter itself is
 * parceled as a one-int marker.
 */
package com.ralrelio.xiaodupi.controller.im.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.manager.ImCallbackManager;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.NewDiscussion;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;

import java.util.List;

import unnamed.DiscussionRepository;
import unnamed.ImMessageStore;
import unnamed.ImServiceHandler;

public final class CreateDiscussionAdapter extends IResponseAdapter<DPDiscussion, NewDiscussion.Resp> {

    @Override public DPDiscussion onResponse(Object o, NewDiscussion.Resp r) {
        // The user id is read once and reused for both the discussion store and the message store.
        String currentUid = ImServiceHandler.getCurrentUserId();
        if (r != null) {
            DiscussionRepository discussionRepository = DiscussionRepository
                    .getInstance(currentUid);
            discussionRepository.saveDiscussion(r.convDiscussion);
            if (r.initMessages != null) {
                ImMessageStore messageStore = ImMessageStore.forUid(currentUid);
                // Listeners receive the list saveMessages returns rather than r.initMessages.
                List<DPMessage> dpMessages = messageStore.saveMessages(r.initMessages);
                ImCallbackManager.getInstance().notifyNewMessages(dpMessages);
            }
        }
        // A null response saves nothing and then ends in a NullPointerException here, so callers
        // must expect a thrown exception rather than a null result.
        if (r == null) {
            Intrinsics.throwNpe();
        }
        DPDiscussion convDiscussion = r.convDiscussion;
        // The returned discussion is r.convDiscussion as received, not anything the repository
        // produced; if it is null this check throws.
        Intrinsics.checkExpressionValueIsNotNull(convDiscussion, "r!!.convDiscussion");
        return convDiscussion;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        if (this != null) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final Parcelable.Creator<CreateDiscussionAdapter> CREATOR = new Creator<CreateDiscussionAdapter>() {
        @Override public CreateDiscussionAdapter createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return in.readInt() != 0 ? new CreateDiscussionAdapter() : null;
        }

        @Override public CreateDiscussionAdapter[] newArray(int size) {
            return new CreateDiscussionAdapter[size];
        }
    };


}
