/*
 * Response handler that ignores the server's body: it takes the setting from the request map and
 * writes it to AssociationManager. As a Parcelable it carries no state, so it can be sent across
 * processes and rebuilt empty.
 */
package com.ralrelio.xiaodupi.controller.im.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.model.api.association.AssociationDisturbResp;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;
import com.ralrelio.xiaodupi.controller.im.venus.Null;

import java.util.Map;

/**
 * Once the server has taken the not-disturb setting, stores it on the local association; the
 * setting comes from the request's "association_id" and "is_not_disturb" (1 or 0).
 */
public final class AssociationDisturbAdapter extends IResponseAdapter<Null, AssociationDisturbResp> {

    @Override
    public Null onResponse(Object req, AssociationDisturbResp resp) {
        // The request must be a Map, or this cast throws ClassCastException.
        Map params = (Map) req;
        AssociationManager.getInstance().setAssociationDisturbState(String.valueOf(params.get("association_id")),
                "1".equals(String.valueOf(params.get("is_not_disturb"))));
        return new Null();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<AssociationDisturbAdapter> CREATOR = new Parcelable.Creator<AssociationDisturbAdapter>() {
        @Override
        public AssociationDisturbAdapter createFromParcel(Parcel source) {
            return new AssociationDisturbAdapter();
        }

        @Override
        public AssociationDisturbAdapter[] newArray(int size) {
            return new AssociationDisturbAdapter[size];
        }
    };
}
