/*
 * Describes one emoji pack for store listings and edit mode. It is filled from one of two JSON
 * layouts, by a JSON converter through the @SerializedName keys, or from a Parcel. The
 * one-argument constructor reads the store layout. The two-argument one reads a layout where
 * store_id is the pack id and id becomes emotionId. writeToParcel and readFromParcel share one
 * field order, and CREATOR and Url.CREATOR both go through readFromParcel. Some getters turn empty
 * values into "0" and report int flags as booleans.
 */
package com.ralrelio.xiaodupi.model.emoji;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.JsonConverter;
import com.google.gson.annotations.SerializedName;
import unnamed.Reportable;

public class EmojiInfo extends IModel implements Parcelable, Reportable {

    //非编辑模式
    public static final int STATUS_NO_EDIT = 0;
    //编辑模式里非选中的
    public static final int STATUS_EDIT_NORMAL = -1;
    //编辑模式里选中的
    public static final int STATUS_EDIT_SELECTED = 1;

    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("sold_num")
    private String soldNum;
    @SerializedName("price")
    private String price;
    @SerializedName("url")
    private Url info;//动画需要的信息

    /**
     * isSelf and isBuy are stored as ints. isSelf() and isBuy() treat only 1 as true, and setBuy
     * stores 1 or 0.
     */
    @SerializedName("is_self")
    private int isSelf;//是不是自己的
    @SerializedName("is_buy")
    private int isBuy;//是不是已经被买
    /**
     * Neither JSON constructor reads nickname. It is set only through setNickName or a Parcel.
     */
    private String nickname;
    @SerializedName("uid")
    private String storeUid;
    /**
     * Filled only by the two-argument constructor (from id), by setEmotionId, or from a Parcel.
     */
    private String emotionId;

    @SerializedName("voice_url")
    private String voiceUrl;
    @SerializedName("duration")
    private String duration;

    @SerializedName("disabled")
    private String disabled;
    /**
     * Defaults to "0" and only the two-argument constructor reads it. It is not parceled, so a
     * parceled copy comes back with "0".
     */
    private String weight = "0";
    /* 违规状态 */
    @SerializedName("illegal_status")
    private int illegalStatus;
    /**
     * Neither constructor reads it and it is not parceled. It changes only through setIsTag or
     * when the converter fills is_tag.
     */
    @SerializedName("is_tag")
    private int isTag;

    /* 编辑的时候要用 */
    private int status = STATUS_NO_EDIT;

    public EmojiInfo() {
        super();
    }

    /**
     * Store layout. The url object, when present and non-null, is converted to Url. Otherwise info
     * stays null.
     */
    public EmojiInfo(JSONObject json) {
        id = optString(json, "id");
        this.image = optString(json, "image");
        this.name = optString(json, "name");
        this.soldNum = optString(json, "sold_num");
        this.price = optString(json, "price");
        if (json != null && !json.isNull("url")) {
            info = JsonConverter.Holder.INSTANCE.fromJson(json.optJSONObject("url").toString(), Url.class);
        }
        isSelf = optInt(json, "is_self");
        isBuy = optInt(json, "is_buy");
        storeUid = optString(json, "uid");
        voiceUrl = optString(json, "voice_url");
        duration = optString(json, "duration");
        disabled = optString(json, "disabled");
        illegalStatus = optInt(json, "illegal_status");

    }

    /**
     * The hope flag only selects this overload and is never read. The pack id comes from store_id,
     * the entry's own id goes to emotionId, and the animation info comes from
     * custom_expression_info. sold_num, is_self, is_buy and disabled are not read, so they keep
     * their defaults.
     */
    public EmojiInfo(JSONObject object, boolean hope) {
        id = optString(object, "store_id");
        name = optString(object, "name");
        image = optString(object, "image");
        weight = optString(object, "weight");
        price = optString(object, "price");
        if (object != null && !object.isNull("custom_expression_info")) {
            info = JsonConverter.Holder.INSTANCE.fromJson(object.optJSONObject("custom_expression_info").toString(), Url.class);
        }
        storeUid = optString(object, "store_uid");
        emotionId = optString(object, "id");
        voiceUrl = optString(object, "voice_url");
        duration = optString(object, "duration");
        illegalStatus = optInt(object, "illegal_status");
    }

    /**
     * This order must match readFromParcel field for field. weight and isTag are left out. status
     * is included, so an edit-mode selection survives the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(image);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(soldNum);
        dest.writeParcelable(info, flags);
        dest.writeInt(status);
        dest.writeInt(isSelf);
        dest.writeInt(isBuy);
        dest.writeString(disabled);
        dest.writeString(storeUid);
        dest.writeString(emotionId);
        dest.writeString(nickname);
        dest.writeString(voiceUrl);
        dest.writeString(duration);
        dest.writeInt(illegalStatus);
    }

    public void readFromParcel(Parcel source) {

        id = source.readString();
        image = source.readString();
        name = source.readString();
        price = source.readString();
        soldNum = source.readString();
        // Url's class loader is passed so the nested Parcelable can be resolved when it is read.
        info = source.readParcelable(Url.class.getClassLoader());
        status = source.readInt();
        isSelf = source.readInt();
        isBuy = source.readInt();
        disabled = source.readString();
        storeUid = source.readString();
        emotionId = source.readString();
        nickname = source.readString();
        voiceUrl = source.readString();
        duration = source.readString();
        illegalStatus = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmojiInfo> CREATOR = new Creator<EmojiInfo>() {

        @Override
        public EmojiInfo createFromParcel(Parcel source) {
            EmojiInfo d = new EmojiInfo();
            d.readFromParcel(source);
            return d;
        }

        @Override
        public EmojiInfo[] newArray(int size) {
            return new EmojiInfo[size];
        }
    };

    public String getId() {
        // An empty or null id reads as "0", and getReportId returns the same value.
        return TextUtils.isEmpty(id) ? "0" : id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        // Writes "0" back into the field, so later reads and a later writeToParcel see "0" instead
        // of an empty value.
        if (TextUtils.isEmpty(price)) {
            price = "0";
        }
        return price;
    }

    public String getSoldNum() {
        return soldNum;
    }


    public void setPrice(String price) {
        this.price = price;
    }

    public EmojiInfo.Url getInfo() {
        return info;
    }

    public void setInfo(EmojiInfo.Url info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelf() {
        return isSelf == 1;
    }

    public boolean isBuy() {
        return isBuy == 1;
    }

    public void setBuy(boolean buy) {
        isBuy = buy ? 1 : 0;
    }

    public void setSoldNum(String soldNum) {
        this.soldNum = soldNum;
    }

    public boolean isDisabled() {
        // Only the exact string "1" counts as disabled. Null or any other value counts as enabled.
        return "1".equals(disabled);
    }

    public String getStoreUid() {
        // Like getPrice, this stores "0" back when the uid is empty.
        if (TextUtils.isEmpty(storeUid)) {
            storeUid = "0";
        }
        return storeUid;
    }

    public void setStoreUid(String storeUid) {
        this.storeUid = storeUid;
    }

    public String getEmotionId() {
        return emotionId;
    }

    public void setEmotionId(String emotionId) {
        this.emotionId = emotionId;
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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

    @Override
    public String getReportType() {
        return "emotion";
    }

    @Override
    public String getReportId() {
        return getId();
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
     * Animation info for a pack: file, host, path, type, width and height. It is filled by the
     * converter or from a Parcel, and its writeToParcel and readFromParcel share one field order.
     */
    public static class Url implements Parcelable {
        private String file;
        private String host;
        private String path;
        private String type;
        private int width;
        private int height;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(file);
            dest.writeString(host);
            dest.writeString(path);
            dest.writeString(type);
            dest.writeInt(width);
            dest.writeInt(height);
        }

        public void readFromParcel(Parcel source) {
            file = source.readString();
            host = source.readString();
            path = source.readString();
            type = source.readString();
            width = source.readInt();
            height = source.readInt();
        }

        public static final Creator<Url> CREATOR = new Creator<Url>() {

            @Override
            public Url createFromParcel(Parcel source) {
                Url d = new Url();
                d.readFromParcel(source);
                return d;
            }

            @Override
            public Url[] newArray(int size) {
                return new Url[size];
            }
        };

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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
    }

}
