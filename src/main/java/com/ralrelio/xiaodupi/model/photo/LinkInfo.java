/*
 * Carries a link's title, image, url and type. It can be built from JSON, from three values, or
 * from a Parcel so it can pass between Android components. writeToParcel and CREATOR handle the
 * four strings in the same order (title, image, url, type). They must stay in step, or the values
 * would land in the wrong fields.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class LinkInfo implements Parcelable {

    public String title;
    public String image;
    public String url;
    public String type;

    public LinkInfo() {
    }

    /**
     * type is left null here, whereas the JSON constructor sets it to an empty string when the key
     * is missing.
     */
    public LinkInfo(String title, String image, String url) {
        this.title = title;
        this.image = image;
        this.url = url;
    }

    public LinkInfo(JSONObject jsonObject) {
        this.title = jsonObject.optString("title");
        this.image = jsonObject.optString("image");
        this.url = jsonObject.optString("url");
        this.type = jsonObject.optString("type");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.url);
        dest.writeString(this.type);
    }

    public static final Creator<LinkInfo> CREATOR = new Creator<LinkInfo>() {
        @Override
        public LinkInfo createFromParcel(Parcel source) {
            LinkInfo linkInfo = new LinkInfo();
            linkInfo.title = source.readString();
            linkInfo.image = source.readString();
            linkInfo.url = source.readString();
            linkInfo.type = source.readString();
            return linkInfo;
        }

        @Override
        public LinkInfo[] newArray(int size) {
            return new LinkInfo[size];
        }
    };
}
