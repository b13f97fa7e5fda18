/*
 * Holds a shared music link's title, singer, page URL, playable music URL and cover image, and
 * passes it between components as a Parcelable or as JSON through toJson. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, with type first as its ordinal.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import unnamed.JsonConverter;

public class PhotoMusicExtra implements Parcelable, PhotoLinkExtra {

    /**
     * Parcels store these constants by ordinal, so reordering them changes how stored type ints
     * are read back.
     */
    public enum PhotoMusicExtraType {
        photoMusicExtraTypeUndefine, photoMusicExtraTypeWYY, photoMusicExtraTypeXM, photoMusicExtraTypeQQ
    }

    public PhotoMusicExtra() {

    }

    public PhotoMusicExtra(String title, String singer, String url, String musicUrl, String image) {
        this.title = title;
        this.singer = singer;
        this.url = url;
        this.musicUrl = musicUrl;
        this.image = image;
    }

    @SerializedName("title")
    private String title;
    @SerializedName("singer")
    private String singer;
    @SerializedName("url")
    private String url;
    @SerializedName("music_url")
    private String musicUrl;
    @SerializedName("image")
    private String image;

    public PhotoMusicExtra.PhotoMusicExtraType type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toJson() {
        // Hands the whole object to the shared JsonConverter instance.
        return JsonConverter.Holder.INSTANCE.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes -1 for a null type so the reader can tell it apart from the first constant, whose
        // ordinal is 0.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.singer);
        dest.writeString(this.url);
        dest.writeString(this.musicUrl);
        dest.writeString(this.image);
    }

    protected PhotoMusicExtra(Parcel in) {
        int tmpType = in.readInt();
        // Reverses the -1 encoding; any other int is used as an index into values(), so 3 becomes
        // photoMusicExtraTypeQQ.
        this.type = tmpType == -1 ? null : PhotoMusicExtra.PhotoMusicExtraType.values()[tmpType];
        this.title = in.readString();
        this.singer = in.readString();
        this.url = in.readString();
        this.musicUrl = in.readString();
        this.image = in.readString();
    }

    public static final Creator<PhotoMusicExtra> CREATOR = new Creator<PhotoMusicExtra>() {
        @Override
        public PhotoMusicExtra createFromParcel(Parcel source) {
            return new PhotoMusicExtra(source);
        }

        @Override
        public PhotoMusicExtra[] newArray(int size) {
            return new PhotoMusicExtra[size];
        }
    };
}
