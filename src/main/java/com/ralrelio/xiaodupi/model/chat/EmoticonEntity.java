/*
 * Mutable Parcelable bean filled through its setters. writeToParcel writes the six strings in
 * declaration order, and the Parcel constructor reads them back in the same order. Adding a field
 * means changing both together, or every later field would be read into the wrong slot.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An emoticon of the keyboard: its icon uri, its text, the ascii text it inserts (if any) and,
 * for downloaded ones, where its file lives (host + path + file name).
 */
public class EmoticonEntity implements Parcelable {

    private String iconUri;
    private String content;
    private String asciiText;
    /**
     * The file location is kept in three parts; nothing here joins host, path and fileName.
     */
    private String host;
    private String path;
    private String fileName;

    public EmoticonEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected EmoticonEntity(Parcel in) {
        iconUri = in.readString();
        content = in.readString();
        asciiText = in.readString();
        host = in.readString();
        path = in.readString();
        fileName = in.readString();
    }

    public String getIconUri() {
        return iconUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAsciiText() {
        return asciiText;
    }

    public void setAsciiText(String asciiText) {
        this.asciiText = asciiText;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds only strings and carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUri);
        dest.writeString(content);
        dest.writeString(asciiText);
        dest.writeString(host);
        dest.writeString(path);
        dest.writeString(fileName);
    }

    /**
     * The static CREATOR that Parcelable requires to rebuild an entity from a Parcel.
     */
    public static final Creator<EmoticonEntity> CREATOR = new Creator<EmoticonEntity>() {
        @Override
        public EmoticonEntity createFromParcel(Parcel source) {
            return new EmoticonEntity(source);
        }

        @Override
        public EmoticonEntity[] newArray(int size) {
            return new EmoticonEntity[size];
        }
    };
}
