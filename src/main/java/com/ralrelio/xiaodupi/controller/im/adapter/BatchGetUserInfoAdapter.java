/*
 * Converts a batch user-info response into friend records. Each UserInfo in the response is
 * wrapped as a DPFriend, and the whole list is saved in the friend store for currentUid(). The
 * same list is then pushed to ImCallbackManager so the interface can refresh. The result carries
 * no data, and the adapter round-trips through a Parcel as a one-int marker.
 */
package com.ralrelio.xiaodupi.controller.im.adapter;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.manager.ImCallbackManager;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.BatchGetUserInfo;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;
import com.ralrelio.xiaodupi.controller.im.venus.Null;

import java.util.ArrayList;
import java.util.List;

import unnamed.FriendRepository;

public final class BatchGetUserInfoAdapter extends IResponseAdapter<Null, com.ralrelio.xiaodupi.controller.im.model.api.friend.BatchGetUserInfo.Resp> {

    @Override
    public Null onResponse(Object req, BatchGetUserInfo.Resp resp) {
        if (resp != null) {
            List<DPFriend> friends = new ArrayList<>();
            // resp.userInfoList is iterated without a check, so a non-null response must carry a
            // non-null list; an empty list still reaches the store and the callback.
            for (UserInfo userInfo : resp.userInfoList) {
                friends.add(new DPFriend(userInfo));
            }

            FriendRepository friendStore = FriendRepository.getInstance(currentUid());
            friendStore.saveFriends(friends);
            // 更新界面
            try {
                ImCallbackManager.getInstance().onUserInfoUpdate(friends);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return new Null();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        if (this != null)
            parcel.writeInt(1);
        else
            parcel.writeInt(0);
    }

    public static final Parcelable.Creator CREATOR = (Parcelable.Creator) (new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return in.readInt() != 0 ? new BatchGetUserInfoAdapter() : null;
        }

        @Override
        public Object[] newArray(int size) {
            return new BatchGetUserInfoAdapter[size];
        }
    });
}
