/*
 * Chat message payload that shares either an association or a convene entry. It is built through
 * one of two factories, turned into JSON by the field annotations and passed between components as
 * a Parcelable. Each factory sets an inner kind string and fills the one matching payload field,
 * leaving the other one null. CREATOR rebuilds an instance by reading the fields back in the exact
 * order writeToParcel wrote them, after the superclass state.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.model.association.ConveneInfo;

import com.google.gson.annotations.SerializedName;

public class AssociationShareMessage extends MessageContent {
    /**
     * Inner kind, stored under the JSON key "type". It is "association" or "convene" when built by
     * obtain, and is separate from the message type that getType returns.
     */
    @SerializedName(value = "type")
    private String type;
    @SerializedName(value = "association_info")
    private DPAssociation dpAssociation;
    @SerializedName(value = "convene_info")
    private ConveneInfo conveneInfo;

    /**
     * Sets the kind to "association"; conveneInfo stays null.
     */
    public static AssociationShareMessage obtain(DPAssociation dpAssociation){
        AssociationShareMessage associationShareMessage = new AssociationShareMessage();
        associationShareMessage.setAssociationType("association");
        associationShareMessage.setDpAssociation(dpAssociation);
        return associationShareMessage;
    }

    /**
     * Sets the kind to "convene"; dpAssociation stays null.
     */
    public static AssociationShareMessage obtain(ConveneInfo conveneInfo) {
        AssociationShareMessage associationShareMessage = new AssociationShareMessage();
        associationShareMessage.setAssociationType("convene");
        associationShareMessage.setConveneInfo(conveneInfo);
        return associationShareMessage;
    }

    @Override
    public String getConversationStr() {
        return "[次元]";
    }

    @Override
    public void prepareContent() {

    }

    /**
     * Fixed message type for every instance; the inner kind is read through getAssociationType
     * instead.
     */
    @Override
    public String getType() {
        return "association_share";
    }

    public String getAssociationType(){
        return type;
    }

    public void setAssociationType(String type){
        this.type = type;
    }

    public DPAssociation getAssociation(){
        return dpAssociation;
    }

    public void setDpAssociation(DPAssociation dpAssociation){
        this.dpAssociation = dpAssociation;
    }


    public ConveneInfo getConveneInfo() {
        return conveneInfo;
    }

    public void setConveneInfo(ConveneInfo conveneInfo) {
        this.conveneInfo = conveneInfo;
    }

    public static final Creator<AssociationShareMessage> CREATOR = new Creator<AssociationShareMessage>() {
        @Override
        public AssociationShareMessage createFromParcel(Parcel source) {
            AssociationShareMessage associationShareMessage = new AssociationShareMessage();
            associationShareMessage.readFromParcel(source);
            return associationShareMessage;
        }

        @Override
        public AssociationShareMessage[] newArray(int size) {
            return new AssociationShareMessage[size];
        }
    };

    /**
     * Reads the superclass state first, then type, dpAssociation and conveneInfo, matching
     * writeToParcel; reordering either side would shift every later field. A payload written as
     * null by writeParcelable reads back as null.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        type = source.readString();
        dpAssociation = source.readParcelable(DPAssociation.class.getClassLoader());
        conveneInfo = source.readParcelable(ConveneInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeString(type);
        dest.writeParcelable(dpAssociation,flags);
        dest.writeParcelable(conveneInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Private, so code outside the class gets instances from obtain or CREATOR.
     */
    private AssociationShareMessage() {

    }
}
