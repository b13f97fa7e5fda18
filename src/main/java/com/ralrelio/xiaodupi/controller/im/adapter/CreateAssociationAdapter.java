/*
 * Applies the result of creating an association. The association and its first page of members are
 * saved through AssociationRepository, and any initial messages are stored for currentUid() and
 * announced. The saved association is then pushed to listeners, and its member uids go to ImHelper
 * to look up users not yet known. Finally the member paging state is handed to AssociationManager,
 * and the response is returned as given, null included.
 */
package com.ralrelio.xiaodupi.controller.im.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ralrelio.component.base.model.base.pages.LongIdPages;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.manager.ImCallbackManager;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.api.association.CreateAssociationInfo;
import com.ralrelio.xiaodupi.controller.im.utils.ImHelper;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AssociationRepository;
import unnamed.ImMessageStore;

public final class CreateAssociationAdapter extends IResponseAdapter<CreateAssociationInfo, CreateAssociationInfo> {

    @Override public CreateAssociationInfo onResponse(Object req,
            CreateAssociationInfo r) {
        if (r != null) {
            DPAssociation dpAssociation = r.getDpAssociation();
            // r.getMembers() may be null, as checked further down; the member list is then
            // passed as null.
            DPAssociation dpAssociation1 = AssociationRepository.getInstance()
                    .saveAssociation(dpAssociation, r.getMembers() != null ? r.getMembers().getResult() : null);
            List<DPMessage> messages = r.getMessages();
            if (messages != null) {
                // The list returned by saveMessages, not the raw response list, is what listeners
                // receive.
                ImMessageStore messageStore = ImMessageStore.forUid(currentUid());
                List<DPMessage> dpMessages = messageStore.saveMessages(messages);
                ImCallbackManager.getInstance().notifyNewMessages(dpMessages);
            }
            // A null from saveAssociation skips both the update callback and the member uid
            // lookup.
            if (dpAssociation1 != null) {
                // The callback and the uid collection share one try, so a RemoteException from
                // onAssociationUpdate also skips getNotExistUser; the exception is only printed.
                try {
                    ImCallbackManager.getInstance().onAssociationUpdate(dpAssociation1);
                    ArrayList<Long> uidList = new ArrayList<>();
                    // Uids come from the saved association's members, not from the response's
                    // member page; for example, three saved members give a three-element uidList.
                    for (DPAssociationUser dpAssociationUser : dpAssociation1.getMembers()) {
                        Intrinsics.checkExpressionValueIsNotNull(dpAssociationUser, "dpAssociationUser");
                        long uid = dpAssociationUser.getUid();
                        uidList.add(uid);
                    }
                    ImHelper.getInstance().getNotExistUser(uidList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // Paging runs only when both the member page and its pages info are present; the id is
            // taken from the response's association, which must then be non-null.
            if (r.getMembers() != null) {
                LongIdPages pages3 = r.getMembers().getPages();
                if (pages3 != null) {
                    Intrinsics.checkExpressionValueIsNotNull(dpAssociation, "dpAssociation");
                    // Order matters here: pages are recorded and the pulling flag is cleared
                    // before checkPullMoreMember runs, so that check sees the new pages and a
                    // cleared flag.
                    AssociationManager.getInstance()
                            .updatePages(dpAssociation.getId(), pages3);
                    AssociationManager.getInstance()
                            .setPullingMoreMember(dpAssociation.getId(), false);
                    AssociationManager.getInstance()
                            .checkPullMoreMember(dpAssociation.getId(), pages3);
                }
            }
        }
        return r;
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

    public static final Parcelable.Creator<CreateAssociationAdapter> CREATOR = new Creator<CreateAssociationAdapter>() {
        @Override public CreateAssociationAdapter createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return in.readInt() != 0 ? new CreateAssociationAdapter() : null;
        }

        @Override public CreateAssociationAdapter[] newArray(int size) {
            return new CreateAssociationAdapter[size];
        }
    };


}
