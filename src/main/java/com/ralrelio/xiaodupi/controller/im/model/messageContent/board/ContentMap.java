/*
 * Plain data holder for one board entry. Gson fills it from the "names" and "content" keys, and it
 * travels between components as a Parcelable. Both fields may be null.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.board;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One message-board entry shown in a chat message: the board text and the nicknames of those who
 * wrote on it.
 */
public class ContentMap implements Parcelable {
    /**
     * The Gson keys equal the field names, so renaming a field leaves the JSON key unchanged.
     */
    @SerializedName("names")
    private List<String> names;
    @SerializedName("content")
    private String content;

    public ContentMap() {
    }

    protected ContentMap(Parcel in) {
        // Reads must follow the write order in writeToParcel: names first, then content. A null
        // list written by writeStringList comes back as null.
        names = in.createStringArrayList();
        content = in.readString();
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(names);
        dest.writeString(content);
    }

    /**
     * Parcelable needs this creator to rebuild entries; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<ContentMap> CREATOR = new Creator<ContentMap>() {
        @Override
        public ContentMap createFromParcel(Parcel source) {
            return new ContentMap(source);
        }

        @Override
        public ContentMap[] newArray(int size) {
            return new ContentMap[size];
        }
    };
}
