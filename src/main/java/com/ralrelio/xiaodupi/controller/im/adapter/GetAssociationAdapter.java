/*
 * Handles the first fetch of an association. The repository stores it with the first page of
 * members, and listeners hear of it through ImCallbackManager. Profiles are then requested for all
 * its members, and the page state goes to AssociationManager, which decides whether to pull the
 * next page.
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

import unnamed.AssociationRepository;

/**
 * Saves an association fetched from the server with its first page of members, tells listeners,
 * fetches unknown member profiles and goes on pulling the remaining member pages.
 */
public final class GetAssociationAdapter extends IResponseAdapter<DPAssociation, GetAssociationInfo> {

    @Override
    public DPAssociation onResponse(Object req, GetAssociationInfo info) {
        DPAssociation association = AssociationRepository.getInstance()
                .saveAssociation(info.getDpAssociation(), info.getMembers().getResult());
        // A null save skips the notification and the profile request, but the page state below is
        // still recorded.
        if (association != null) {
            try {
                ImCallbackManager.getInstance().onAssociationUpdate(association);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            List<Long> uids = new ArrayList<>();
            // Collects every member the stored association holds, not only those in this response.
            for (DPAssociationUser user : association.getMembers()) {
                uids.add(user.getUid());
            }
            ImHelper.getInstance().getNotExistUser(uids);
        }
        LongIdPages pages = info.getMembers().getPages();
        // With no page block, paging for this association is left as it was.
        if (pages != null) {
            String associationId = info.getDpAssociation().getId();
            AssociationManager.getInstance().updatePages(associationId, pages);
            // The order here is: pages recorded, the pulling flag cleared, then
            // checkPullMoreMember run against the new state.
            AssociationManager.getInstance().setPullingMoreMember(associationId, false);
            AssociationManager.getInstance().checkPullMoreMember(associationId, pages);
        }
        return association;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<GetAssociationAdapter> CREATOR = new Parcelable.Creator<GetAssociationAdapter>() {
        @Override
        public GetAssociationAdapter createFromParcel(Parcel source) {
            return new GetAssociationAdapter();
        }

        @Override
        public GetAssociationAdapter[] newArray(int size) {
            return new GetAssociationAdapter[size];
        }
    };
}
