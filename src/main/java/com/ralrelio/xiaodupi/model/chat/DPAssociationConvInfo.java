/*
 * Pairs an association with its conversation and an application count, for a list that holds
 * ChatListHeaderAssModel items. getType returns 0 and getAnalysisType returns "association" to
 * identify it. It is a Parcelable so it can pass between Android components, and writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;

/**
 * 关联群列表UI模型
 */

public class DPAssociationConvInfo implements Parcelable, ChatListHeaderAssModel {
    private DPAssociation dpAssociation;
    private DPConversation dpConversation;
    /**
     * Starts at 0. addApplyNum adds to it, and setApplyNum replaces it.
     */
    private int applyNum;

    public DPAssociationConvInfo(DPAssociation dpAssociation, DPConversation dpConversation) {
        this.dpAssociation = dpAssociation;
        this.dpConversation = dpConversation;
    }

    public DPAssociation getDpAssociation() {
        return dpAssociation;
    }

    public void setDpAssociation(DPAssociation dpAssociation) {
        this.dpAssociation = dpAssociation;
    }

    public DPConversation getDpConversation() {
        return dpConversation;
    }

    public void setDpConversation(DPConversation dpConversation) {
        this.dpConversation = dpConversation;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public void addApplyNum(int num) {
        applyNum += num;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getId() {
        // Null when no association is set.
        return dpAssociation == null ? null : dpAssociation.getId();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the association, then the conversation, then the count. The Parcel constructor
        // reads them in this order, so the two must change together.
        dest.writeParcelable(this.dpAssociation, flags);
        dest.writeParcelable(this.dpConversation, flags);
        dest.writeInt(this.applyNum);
    }

    protected DPAssociationConvInfo(Parcel in) {
        // Each nested object is read with its own class's class loader, so that its Parcelable
        // creator can be found.
        this.dpAssociation = in.readParcelable(DPAssociation.class.getClassLoader());
        this.dpConversation = in.readParcelable(DPConversation.class.getClassLoader());
        this.applyNum = in.readInt();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DPAssociationConvInfo> CREATOR = new Parcelable.Creator<DPAssociationConvInfo>() {
        @Override
        public DPAssociationConvInfo createFromParcel(Parcel source) {
            return new DPAssociationConvInfo(source);
        }

        @Override
        public DPAssociationConvInfo[] newArray(int size) {
            return new DPAssociationConvInfo[size];
        }
    };

    @Override
    public String getAnalysisType() {
        return "association";
    }
}
