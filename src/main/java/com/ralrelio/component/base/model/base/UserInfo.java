/*
 * Holds a user's profile: nickname, avatar and border, gender, levels, voice sign, relation name
 * and moderation status. Instances are filled by Gson through the SerializedName keys, by hand
 * from an org.json response, copied from a User, or rebuilt from a Parcel. Most accessors are
 * plain, but getNickname substitutes a placeholder for an empty name, and getTeenagerAvatarUrl
 * swaps the avatar for a UserManager value when the account is flagged.
 */
package com.ralrelio.component.base.model.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;
import unnamed.UserManager;

public class UserInfo implements Parcelable {
    @SerializedName("uid")
    public String uid;
    @SerializedName("nickname")
    public String nickName;
    @SerializedName("image")
    public String image;
    @SerializedName("xdp_gender")
    public int gender;
    @SerializedName("level")
    public int level;
    @SerializedName("avatar_border")
    public String avatarBorder;
    @SerializedName("vip_level")
    public int vipLevel;
    @SerializedName("media_name")
    public String mediaName;
    @SerializedName("voice_content")
    public String voiceContent;
    @SerializedName("voice_duration")
    public int voiceDuration;
    @SerializedName("sign")
    public String sign;
    @SerializedName("remark")
    public String remark;
    @SerializedName("relationName")
    public String relationName;
    @SerializedName("birthday")
    public String birthday;
    /**
     * Private, unlike the other fields. A value above 0 switches getTeenagerAvatarUrl to the
     * UserManager value.
     */
    @SerializedName("illegal_status")
    private int illegalStatus;

    public UserInfo(){}

    public UserInfo(String nickName, int vipLevel) {
        // Delegates with a null uid.
        this(null, nickName, vipLevel);
    }

    public UserInfo(String userId, String nickName, int vipLevel) {
        this.uid = userId;
        this.nickName = nickName;
        this.vipLevel = vipLevel;
    }

    /**
     * Leaves uid null and stores the avatar URL in image.
     */
    public UserInfo(String nickName, String mediaName, int vipLevel,
            String avatarUrl) {
        this.nickName = nickName;
        this.image = avatarUrl;
        this.mediaName = mediaName;
        this.vipLevel = vipLevel;
    }

    public UserInfo(JSONObject response) {
        // response must not be null because these calls go straight to it. A missing key gives an
        // empty string or 0 rather than failing. remark, relationName and birthday are not read
        // here.
        this.uid = response.optString("uid");
        this.nickName = response.optString("nickname");
        this.image = response.optString("image");
        this.level = response.optInt("level");
        this.avatarBorder = response.optString("avatar_border");
        this.vipLevel = response.optInt("vip_level");
        this.mediaName = response.optString("media_name");
        // Gender arrives as text and is parsed, so "2" gives 2. An empty value leaves gender at 0,
        // and non-numeric text throws NumberFormatException.
        if (!TextUtils.isEmpty(IModel.optString(response,"xdp_gender"))) {
            this.gender = Integer.valueOf(IModel.optString(response,"xdp_gender"));
        }
        this.voiceContent = IModel.optString(response,"voice_content");
        this.voiceDuration = IModel.optInt(response,"voice_duration");
        this.sign = IModel.optString(response,"sign");
        this.illegalStatus = IModel.optInt(response,"illegal_status");
    }

    /**
     * Copies field by field, and user must be non-null. sign and remark are not carried over.
     */
    public UserInfo(User user) {
        this.uid = user.userId;
        this.nickName = user.username;
        this.avatarBorder = user.avatarBorder;
        this.image = user.avatarUrl;
        this.gender = user.gender;
        this.level = user.getLevel();
        this.vipLevel = user.vipLevel;
        this.mediaName = user.mediaName;
        this.voiceContent = user.voiceSignContent;
        this.voiceDuration = user.voiceSignDuration;
        this.relationName = user.relationName;
        this.birthday = user.birthday;
        this.illegalStatus = user.illegalStatus;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes, including nickName in both the first and
     * the eighth slot, so any change to one method must be mirrored in the other. uid, sign,
     * remark and birthday are not in the parcel and stay null.
     */
    public void readFromParcel(Parcel in) {
        this.nickName = in.readString();
        this.avatarBorder = in.readString();
        this.image = in.readString();
        this.gender = in.readInt();
        this.level = in.readInt();
        this.vipLevel = in.readInt();
        this.mediaName = in.readString();
        this.nickName = in.readString();
        this.voiceContent = in.readString();
        this.voiceDuration = in.readInt();
        this.relationName = in.readString();
        this.illegalStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.avatarBorder);
        dest.writeString(this.image);
        dest.writeInt(this.gender);
        dest.writeInt(this.level);
        dest.writeInt(this.vipLevel);
        dest.writeString(this.mediaName);
        dest.writeString(this.nickName);
        dest.writeString(this.voiceContent);
        dest.writeInt(this.voiceDuration);
        dest.writeString(this.relationName);
        dest.writeInt(this.illegalStatus);
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        public final UserInfo createFromParcel(Parcel source) {
            // Starts from the no-arg constructor and fills the object through readFromParcel.
            UserInfo feedTag = new UserInfo();
            feedTag.readFromParcel(source);
            return feedTag;
        }

        public final UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    /**
     * An empty name is replaced by a fixed placeholder string. That string is also stored back
     * into nickName, so reading the name can change the field and what is later parcelled.
     */
    public String getNickname() {
        if(TextUtils.isEmpty(this.nickName))
            this.nickName = "外星人";
        return this.nickName;
    }
    public String getNickName() {
        return getNickname();
    }
    public void setNickname(String nickname) {
        this.nickName = nickname;
    }
    public String getAvatarUrl() {
        return this.image;
    }
    /**
     * Returns UserManager.INSTANCE.sessionKey instead of image only when the shared flagged switch
     * is on and illegalStatus is above 0. Otherwise it returns the same value as getAvatarUrl.
     */
    public String getTeenagerAvatarUrl() {
        String teenageURL = "";
        if (UserManager.INSTANCE.flagged && illegalStatus > 0) {
            teenageURL = UserManager.INSTANCE.sessionKey;
        } else {
            teenageURL = this.image;
        }
        return teenageURL;
    }
    public void setAvatarUrl(String avatarUrl) {
        this.image = avatarUrl;
    }
    public int getGender() {
        return gender;
    }
    public void setGender(int gender) {
        this.gender = gender;
    }
    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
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
    public void setSign(String sign)  { this.sign = sign; }
    public String getSign() { return this.sign; }
    public String getVoiceContent() { return voiceContent; }
    public String getRelationName() { return relationName; }

    public void setRelationName(String relationName) { this.relationName = relationName; }

    public String getBirthday() { return birthday; }

    public void setBirthday(String birthday) { this.birthday = birthday; }

    public String getRemark() { return remark; }

    public void setRemark(String remark) { this.remark = remark; }

    public int getIllegalStatus() {
        return illegalStatus;
    }

    public void setIllegalStatus(int illegalStatus) {
        this.illegalStatus = illegalStatus;
    }

    /**
     * Returns true when there is no usable uid. A null object, a null uid or an empty uid each
     * give true, and any non-empty uid gives false.
     */
    public static boolean isLegle(UserInfo userInfo){
        if(userInfo == null || userInfo.uid == null || userInfo.uid.equals("")){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Prefers a non-empty remark. Otherwise it returns the raw nickName field, which, unlike
     * getNickname, may be null or empty.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(remark)?nickName:remark;
    }
    @Override
    public String toString() {
        return "UserInfo{" + "uid='" + uid + '\'' + ", nickname='"
                + nickName + '\'' + ", avatarUrl='" + image + '\''
                + ", gender=" + gender + ", level=" + level
                + ", avatarBorder='" + avatarBorder + '\'' + ", vipLevel="
                + vipLevel + ", mediaName='" + mediaName + '\'' + ", sign='"
                + sign + '\'' + ", illegalStatus='" + illegalStatus + '\'' + '}';
    }
}
