/*
 * Header item of type TYPE_APPLY carrying an id, a name and theme info. Gson fills the fields from
 * the id, name and theme_info keys, and the same values travel through a Parcel. writeToParcel and
 * the Parcel constructor must keep the order id, name, themeInfo, and CREATOR rebuilds instances
 * from that stream.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;

import com.google.gson.annotations.SerializedName;

public class ChatListHeaderAssociationApply implements ChatListHeaderAssModel {
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "theme_info")
    private AssociationThemeInfo themeInfo;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AssociationThemeInfo getThemeInfo() {
        return themeInfo;
    }

    public void setThemeInfo(AssociationThemeInfo themeInfo) {
        this.themeInfo = themeInfo;
    }

    @Override
    public int getType() {
        // Fixed type and analysis type; neither depends on the field values.
        return ChatListHeaderAssModel.TYPE_APPLY;
    }

    @Override
    public String getAnalysisType() {
        return ChatListHeaderAssModel.ANALYSIS_TYPE_APPLY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // themeInfo is written as a nested Parcelable after the two strings; writeParcelable also
        // accepts null.
        dest.writeParcelable(this.themeInfo, flags);
    }

    /**
     * The no-arg constructor is needed for Gson and for building the object in code before calling
     * the setters.
     */
    public ChatListHeaderAssociationApply() {
    }

    protected ChatListHeaderAssociationApply(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // The class loader of AssociationThemeInfo is passed so the nested object's class can be
        // resolved while reading.
        this.themeInfo = in.readParcelable(AssociationThemeInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChatListHeaderAssociationApply> CREATOR = new Parcelable.Creator<ChatListHeaderAssociationApply>() {
        @Override
        public ChatListHeaderAssociationApply createFromParcel(Parcel source) {
            return new ChatListHeaderAssociationApply(source);
        }

        @Override
        public ChatListHeaderAssociationApply[] newArray(int size) {
            return new ChatListHeaderAssociationApply[size];
        }
    };
}
