/*
 * Extends EmoticonEntity with custom-emoticon data: size, weight, type, store ids, price, voice
 * URL and duration, a limited flag, a violation status and a tag value. It also keeps local UI
 * state: an add-button flag, a local file path and a selection status. Parceling appends its
 * fields after the superclass's own, and the Parcel constructor reads them back in the same order.
 * isAddBtn, localFilePath and status are not parceled, so they return to their defaults after a
 * round trip.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomEmoticonEntity extends EmoticonEntity {

    /**
     * Android resolves CREATOR on the concrete class, so unparceling goes through this subclass's
     * Parcel constructor rather than the parent's.
     */
    public final static Parcelable.Creator<CustomEmoticonEntity> CREATOR = new Parcelable.Creator<CustomEmoticonEntity>() {

        public CustomEmoticonEntity createFromParcel(Parcel source) {
            return new CustomEmoticonEntity(source);
        }

        public CustomEmoticonEntity[] newArray(int size) {
            return new CustomEmoticonEntity[size];
        }
    };

    /**
     * Values for the status field; new objects and unparceled objects start at STATUS_NONE.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_UNCHECKED = 1;
    public static final int STATUS_CHECKED = 2;

    /**
     * Local-only state: these three fields are never written to the Parcel.
     */
    private boolean isAddBtn = false;
    private String localFilePath = "";
    private String name = "";
    private int width;
    private int height;
    private long weight;
    private String type;
    private long storeId;
    private long id;
    private long storeUid;
    private int price;
    private String voiceUrl;
    private String duration;
    private boolean isLimitedEmoticon;
    /**
     * 表情违规状态
     */
    private int illegalStatus;
    private int isTag;

    private int status = STATUS_NONE;

    public CustomEmoticonEntity() {

    }

    public CustomEmoticonEntity(Parcel in) {
        // The superclass reads its fields first, matching writeToParcel calling super before
        // writing anything else.
        super(in);
        voiceUrl = in.readString();
        duration = in.readString();
        name = in.readString();
        width = in.readInt();
        height = in.readInt();
        weight = in.readLong();
        type = in.readString();
        storeId = in.readLong();
        id = in.readLong();
        storeUid = in.readLong();
        price = in.readInt();
        // Only 1 is read back as true, mirroring the 1 or 0 written in writeToParcel.
        isLimitedEmoticon = in.readInt() == 1;
        illegalStatus = in.readInt();
        isTag = in.readInt();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The argument named isLast is stored as the add-button flag.
     */
    public void setAddBtn(boolean isLast) {
        this.isAddBtn = isLast;
    }

    public boolean isAddBtn() {
        return this.isAddBtn;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStoreUid() {
        return storeUid;
    }

    public void setStoreUid(long storeUid) {
        this.storeUid = storeUid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getVoiceUrl() {
        // Replaces a null voiceUrl with "" in the field itself, so the getter never returns null
        // and later reads, toString included, see "".
        if (voiceUrl == null) {
            voiceUrl = "";
        }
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

    public boolean isLimitedEmoticon() {
        return isLimitedEmoticon;
    }

    public void setLimitedEmoticon(boolean limitedEmoticon) {
        isLimitedEmoticon = limitedEmoticon;
    }

    public int getIllegalStatus() {
        return illegalStatus;
    }

    public void setIllegalStatus(int illegalStatus) {
        this.illegalStatus = illegalStatus;
    }

    public int getIsTag() {
        return isTag;
    }

    public void setIsTag(int isTag) {
        this.isTag = isTag;
    }

    /**
     * Field order is voiceUrl, duration, name, width, height, weight, type, storeId, id, storeUid,
     * price, limited flag, illegalStatus, isTag. It must stay identical to the Parcel constructor,
     * or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(voiceUrl);
        dest.writeString(duration);
        dest.writeString(name);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(weight);
        dest.writeString(type);
        dest.writeLong(storeId);
        dest.writeLong(id);
        dest.writeLong(storeUid);
        dest.writeInt(price);
        dest.writeInt(isLimitedEmoticon ? 1 : 0);
        dest.writeInt(illegalStatus);
        dest.writeInt(isTag);
    }

    @Override
    public String toString() {
        // Lists every field, including the unparceled UI state. voiceUrl prints as null if the
        // getter has not yet replaced it.
        return "CustomEmoticonEntity{" +
                "isAddBtn=" + isAddBtn +
                ", localFilePath='" + localFilePath + '\'' +
                ", name='" + name + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", weight=" + weight +
                ", type='" + type + '\'' +
                ", storeId=" + storeId +
                ", id=" + id +
                ", storeUid=" + storeUid +
                ", price=" + price +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", duration='" + duration + '\'' +
                ", isLimitedEmoticon=" + isLimitedEmoticon +
                ", illegalStatus=" + illegalStatus +
                ", isTag=" + isTag +
                ", status=" + status +
                '}';
    }
}
