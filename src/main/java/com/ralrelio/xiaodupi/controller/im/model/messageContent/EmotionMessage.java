/*
 * Holds the fields shared by emotion messages and moves them through a Parcel. writeToParcel first
 * lets MessageContent write its part and then appends these fields. readFromParcel reads the base
 * part and then these fields in the identical order. Gson maps each field to the JSON key in its
 * annotation, so renaming a Java field keeps its wire name. A subclass that adds fields must call
 * these methods first and append its own fields after, since the parcel is read purely by
 * position.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the emotion messages (gif, custom expression): the image is host + path + file, with its
 * size, an optional voice clip, and for a store emotion its store, owner and price.
 */
public abstract class EmotionMessage extends MessageContent {
    @SerializedName("name")
    private String name;
    @SerializedName("host")
    private String host;
    @SerializedName("path")
    private String path;
    @SerializedName("file")
    private String file;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("weight")
    private String weight;
    @SerializedName("store_id")
    private long storeId;
    @SerializedName("price")
    private int price;
    @SerializedName("store_uid")
    private long storeUid;
    @SerializedName("voice_url")
    private String voiceUrl;
    @SerializedName("duration")
    private String duration;
    @SerializedName("user_emotion_id")
    private long userEmotionId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's fields come first, and readFromParcel calls super.readFromParcel at the
        // same point, so the two stay aligned.
        super.writeToParcel(dest, flags);
        // Thirteen values follow in a fixed order: four strings, two ints, a string, a long, an
        // int, a long, two strings and a long. Each read below must use the same type at the same
        // position; reading an int where a long was written shifts every later field.
        dest.writeString(name);
        dest.writeString(host);
        dest.writeString(path);
        dest.writeString(file);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(weight);
        dest.writeLong(storeId);
        dest.writeInt(price);
        dest.writeLong(storeUid);
        dest.writeString(voiceUrl);
        dest.writeString(duration);
        dest.writeLong(userEmotionId);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Reads into this existing instance and overwrites every field, rather than creating a new
        // object.
        super.readFromParcel(source);
        // Mirrors writeToParcel, so adding a field means adding it at the same position in both
        // methods.
        name = source.readString();
        host = source.readString();
        path = source.readString();
        file = source.readString();
        width = source.readInt();
        height = source.readInt();
        weight = source.readString();
        storeId = source.readLong();
        price = source.readInt();
        storeUid = source.readLong();
        voiceUrl = source.readString();
        duration = source.readString();
        userEmotionId = source.readLong();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public long getStoreUid() {
        return storeUid;
    }

    public void setStoreUid(long storeUid) {
        this.storeUid = storeUid;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getUserEmotionId() {
        return userEmotionId;
    }

    public void setUserEmotionId(long userEmotionId) {
        this.userEmotionId = userEmotionId;
    }
}
