/*
 * Holds one user's profile and carries it between Android components, either as a Parcelable or
 * through Java serialization. Instances are built from a server JSON object, from a few chosen
 * fields, or from a Parcel written by writeToParcel. The twelve fields are written and read in one
 * fixed order, so writeToParcel, readFromParcel and the Parcel constructor must change together.
 * Two instances count as equal when their uid strings match.
 */
package com.ralrelio.xiaodupi.model.base;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfo implements Parcelable, Serializable {
    public UserInfo() {
    }

    /**
     * The first seven fields use JSONObject's optString and optInt, so a missing key gives an
     * empty string or 0 rather than an exception.
     */
    public UserInfo(JSONObject info) {
        uid = info.optString("uid");
        nickName = info.optString("nickname");
        image = info.optString("image");
        level = info.optInt("level");
        avatarBorder = info.optString("avatar_border");
        vipLevel = info.optInt("vip_level");
        mediaName = info.optString("media_name");
        // gender is parsed only when xdp_gender is non-empty and otherwise stays 0; a non-numeric
        // value such as "m" makes Integer.valueOf throw NumberFormatException out of the
        // constructor.
        if (!TextUtils.isEmpty(IModel.optString(info, "xdp_gender"))) {
            gender = Integer.valueOf(IModel.optString(info, "xdp_gender"));
        }

        voiceContent = IModel.optString(info, "voice_content");
        voiceDuration = IModel.optInt(info, "voice_duration");
        sign = IModel.optString(info, "sign");
        illegalStatus = IModel.optInt(info, "illegal_status");
    }

    public UserInfo(String nickName, int vipLevel) {
        this.nickName = nickName;
        this.vipLevel = vipLevel;
    }

    public UserInfo(String uid, String nickName, int vipLevel) {
        this.nickName = nickName;
        this.uid = uid;
        this.vipLevel = vipLevel;
    }

    public UserInfo(String nickName, String mediaName, int vipLevel, String imageUrl) {
        this.nickName = nickName;
        this.image = imageUrl;
        this.mediaName = mediaName;
        this.vipLevel = vipLevel;
    }

    public String uid;
    public String nickName;
    //imageurl/key
    public String image;

    public int level;
    public String avatarBorder;//头像边框

    public int vipLevel;//vip等级

    public String mediaName;
    public int gender;
    // 语音
    public String voiceContent;
    public int voiceDuration;//语音时长

    public String sign;//签名

    public int illegalStatus;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reading one field out of turn
     * would shift every later value into the wrong field.
     */
    protected UserInfo(Parcel in) {
        uid = in.readString();
        nickName = in.readString();
        image = in.readString();
        level = in.readInt();
        avatarBorder = in.readString();
        vipLevel = in.readInt();
        mediaName = in.readString();
        gender = in.readInt();

        voiceContent = in.readString();
        voiceDuration = in.readInt();
        sign = in.readString();
        illegalStatus = in.readInt();
    }

    public void readFromParcel(Parcel in) {
        uid = in.readString();
        nickName = in.readString();
        image = in.readString();
        level = in.readInt();
        avatarBorder = in.readString();
        vipLevel = in.readInt();
        mediaName = in.readString();
        gender = in.readInt();

        voiceContent = in.readString();
        voiceDuration = in.readInt();
        sign = in.readString();
        illegalStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickName);
        dest.writeString(image);
        dest.writeInt(level);
        dest.writeString(avatarBorder);
        dest.writeInt(vipLevel);
        dest.writeString(mediaName);
        dest.writeInt(gender);

        dest.writeString(voiceContent);
        dest.writeInt(voiceDuration);
        dest.writeString(sign);
        dest.writeInt(illegalStatus);
    }

    /**
     * Builds through the no-argument constructor plus readFromParcel rather than the Parcel
     * constructor, so readFromParcel is the reader that unparcelling actually runs.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            UserInfo userInfo = new UserInfo();
            userInfo.readFromParcel(in);
            return userInfo;
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getVoiceContent() {
        return voiceContent;
    }

    /**
     * Returns a fixed placeholder name when nickName is null or empty, so callers never get an
     * empty display name.
     */
    public String getNickName() {
        return TextUtils.isEmpty(nickName) ? "外星人" : nickName;
    }

    public String getImage() {
        return image;
    }

    /**
     * Only uid is compared; TextUtils.equals treats two null uids as equal, so two users without
     * ids match each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        return TextUtils.equals(userInfo.uid, this.uid);
    }

    /**
     * Returns true for a null user or a null or empty uid, and false once a non-empty uid is
     * present.
     */
    public static boolean isLegle(UserInfo userInfo) {
        if (userInfo == null || userInfo.uid == null || userInfo.uid.equals("")) {
            return true;
        } else {
            return false;
        }
    }
}
