/*
 * Describes what a photo post shares (a friend, an emoji set or a store), chosen by the type
 * string, with the matching payload in friend, emojiInfo or shopInfo. PhotoItemType compares type
 * with the three SHARE_TYPE constants and checks the matching payload to pick a share view.
 * Instances move between components as Parcelables: readFromParcel reads fields in the order
 * writeToParcel writes them, and the nested FriendBean does the same for its own fields.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import com.google.gson.annotations.SerializedName;

public class PhotoShareInfo implements Parcelable {
    /**
     * Values of type that PhotoItemType.getItemType compares against; each leads to its share view
     * only when the matching payload field is also non-null.
     */
    public static final String SHARE_TYPE_FRIEND = "friend";
    public static final String SHARE_TYPE_EMOTION = "emotion";
    public static final String SHARE_TYPE_STORE = "store";

    @SerializedName("photo_id")
    private String photoId;
    @SerializedName("type")
    private String type;
    @SerializedName("type_id")
    private String typeId;

    /**
     * Payload for the friend share type, set by the FriendBean constructor overload or read from a
     * Parcel.
     */
    private FriendBean friend;
    @SerializedName("store")
    private ShopInfo shopInfo;
    @SerializedName("emotion")
    private EmojiInfo emojiInfo;

    /**
     * Must read in the same order writeToParcel writes: three strings, then the shop, emoji and
     * friend payloads. Each payload uses its own class's loader so nested Parcelables resolve, and
     * a payload written as null reads back as null.
     */
    public void readFromParcel(Parcel in){
        photoId = in.readString();
        type = in.readString();
        typeId = in.readString();
        shopInfo = in.readParcelable(ShopInfo.class.getClassLoader());
        emojiInfo = in.readParcelable(EmojiInfo.class.getClassLoader());
        friend = in.readParcelable(FriendBean.class.getClassLoader());
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public FriendBean getFriend() {
        return friend;
    }

    public void setFriend(FriendBean friend) {
        this.friend = friend;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public EmojiInfo getEmojiInfo() {
        return emojiInfo;
    }

    /**
     * Leaves every field null; CREATOR uses it before readFromParcel fills the fields.
     */
    public PhotoShareInfo() {
    }

    /**
     * Each typed constructor sets only the type and one payload, so photoId and typeId stay null.
     * Pass the matching SHARE_TYPE constant so that getItemType recognizes the pair, for example
     * SHARE_TYPE_STORE with a ShopInfo.
     */
    public PhotoShareInfo(String type, ShopInfo shopInfo) {
        this.type = type;
        this.shopInfo = shopInfo;
    }

    public PhotoShareInfo(String type, EmojiInfo emojiInfo) {
        this.type = type;
        this.emojiInfo = emojiInfo;
    }

    public PhotoShareInfo(String type, FriendBean friend) {
        this.type = type;
        this.friend = friend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout and must stay in step with readFromParcel.
        dest.writeString(this.photoId);
        dest.writeString(this.type);
        dest.writeString(this.typeId);
        dest.writeParcelable(this.shopInfo, flags);
        dest.writeParcelable(this.emojiInfo, flags);
        dest.writeParcelable(this.friend, flags);
    }

    public static final Creator<PhotoShareInfo> CREATOR = new Creator<PhotoShareInfo>() {
        @Override
        public PhotoShareInfo createFromParcel(Parcel source) {
            // Builds an empty instance and fills it in place instead of using a Parcel
            // constructor.
            PhotoShareInfo photoShareInfo = new PhotoShareInfo();
            photoShareInfo.readFromParcel(source);
            return photoShareInfo;
        }

        @Override
        public PhotoShareInfo[] newArray(int size) {
            return new PhotoShareInfo[size];
        }
    };

    /**
     * Snapshot of a shared friend's profile, copied from a User or unpacked from a Parcel.
     */
    public static class FriendBean implements Parcelable {
        private String uid;
        private String nickname;
        private String image;
        @SerializedName("xdp_gender")
        private int gender;
        private String disabled;
        private String sign;
        @SerializedName("voice_content")
        private String voiceContent;
        @SerializedName("voice_duration")
        private int voiceDuration;
        private int level;
        private String birthday;
        @SerializedName("avatar_border")
        private String avatarBorder;
        @SerializedName("vip_level")
        private int vipLevel;
        @SerializedName("media_name")
        private String mediaName;

        /**
         * Copies only uid, nickname, image, gender, sign, birthday and vipLevel from the user.
         * disabled, voiceContent, avatarBorder and mediaName stay null, and voiceDuration and
         * level stay 0.
         */
        public FriendBean(User user) {
            this.uid = user.userId;
            this.nickname = user.username;
            this.image = user.avatarUrl;
            this.gender = user.gender;
            this.sign = user.sign;
            this.birthday = user.birthday;
            this.vipLevel = user.vipLevel;
        }

        /**
         * Reads the thirteen fields in exactly the order writeToParcel writes them. The ints
         * gender, voiceDuration, level and vipLevel sit at positions 4, 8, 9 and 12, so any change
         * must be made in both methods.
         */
        private FriendBean(Parcel in){
            uid = in.readString();
            nickname = in.readString();
            image = in.readString();
            gender = in.readInt();
            disabled = in.readString();
            sign = in.readString();
            voiceContent = in.readString();
            voiceDuration = in.readInt();
            level = in.readInt();
            birthday = in.readString();
            avatarBorder = in.readString();
            vipLevel = in.readInt();
            mediaName = in.readString();
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getVoiceContent() {
            return voiceContent;
        }

        public void setVoiceContent(String voiceContent) {
            this.voiceContent = voiceContent;
        }

        public int getVoiceDuration() {
            return voiceDuration;
        }

        public void setVoiceDuration(int voiceDuration) {
            this.voiceDuration = voiceDuration;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * birthday has a getter but no setter; it is filled by the User constructor or from a
         * Parcel.
         */
        public String getBirthday() {
            return birthday;
        }

        public String getAvatarBorder() {
            return avatarBorder;
        }

        public void setAvatarBorder(String avatarBorder) {
            this.avatarBorder = avatarBorder;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order defines the Parcel layout that the private Parcel constructor reads back.
            dest.writeString(this.uid);
            dest.writeString(this.nickname);
            dest.writeString(this.image);
            dest.writeInt(this.gender);
            dest.writeString(this.disabled);
            dest.writeString(this.sign);
            dest.writeString(this.voiceContent);
            dest.writeInt(this.voiceDuration);
            dest.writeInt(this.level);
            dest.writeString(this.birthday);
            dest.writeString(this.avatarBorder);
            dest.writeInt(this.vipLevel);
            dest.writeString(this.mediaName);
        }

        /**
         * Can call the private Parcel constructor because CREATOR is nested inside FriendBean.
         */
        public static final Creator<FriendBean> CREATOR = new Creator<FriendBean>() {
            @Override
            public FriendBean createFromParcel(Parcel source) {
                return new FriendBean(source);
            }

            @Override
            public FriendBean[] newArray(int size) {
                return new FriendBean[size];
            }
        };
    }
}
