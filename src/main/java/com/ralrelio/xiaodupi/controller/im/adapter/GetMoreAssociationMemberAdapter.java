/*
 * Handles each follow-up page of members, taking the association id from the request map rather
 * than the response. The repository appends the members, listeners are told, and unknown profiles
 * are requested for this page's members only. AssociationManager then records the page and checks
 * for the next one, so pages keep chaining until the last.
 */
package com.ralrelio.xiaodupi.controller.im.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ralrelio.component.base.model.base.pages.LongIdPages;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.manager.ImCallbackManager;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.model.api.association.GetAssociationInfo;
import com.ralrelio.xiaodupi.controller.im.utils.ImHelper;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AssociationRepository;

/**
 * Adds one more page of members to the stored association (named by the request's
 * "association_id"), tells listeners, fetches unknown member profiles, records the page and pulls
 * the next one until the last.
 */
public final class GetMoreAssociationMemberAdapter extends IResponseAdapter<GetAssociationInfo, GetAssociationInfo> {

    @Override
    public GetAssociationInfo onResponse(Object req, GetAssociationInfo info) {
        // The request must be a Map; a missing association_id becomes the string "null".
        String associationId = String.valueOf(((Map) req).get("association_id"));
        List<DPAssociationUser> members = info.getMembers().getResult();
        DPAssociation association = AssociationRepository.getInstance().addMembers(associationId, members);
        // A null result skips only the listener call; the steps below still run.
        if (association != null) {
            try {
                ImCallbackManager.getInstance().onAssociationUpdate(association);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        List<Long> uids = new ArrayList<>();
        // A null member list still sends an empty id list on.
        if (members != null) {
            for (DPAssociationUser user : members) {
                uids.add(user.getUid());
            }
        }
        ImHelper.getInstance().getNotExistUser(uids);
        // The pulling flag is cleared here even when the response has no page block, unlike the
        // first fetch.
        AssociationManager.getInstance().setPullingMoreMember(associationId, false);
        LongIdPages pages = info.getMembers().getPages();
        if (pages != null) {
            AssociationManager.getInstance().updatePages(associationId, pages);
            AssociationManager.getInstance().checkPullMoreMember(associationId, pages);
        }
        // Returns the response itself, not the stored association.
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<GetMoreAssociationMemberAdapter> CREATOR = new Parcelable.Creator<GetMoreAssociationMemberAdapter>() {
        @Override
        public GetMoreAssociationMemberAdapter createFromParcel(Parcel source) {
            return new GetMoreAssociationMemberAdapter();
        }

        @Override
        public GetMoreAssociationMemberAdapter[] newArray(int size) {
            return new GetMoreAssociationMemberAdapter[size];
        }
    };
}
