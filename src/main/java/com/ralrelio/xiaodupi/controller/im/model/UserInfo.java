/*
 * Describes a chat user's profile (nickname, avatar, gender, levels, voice signature, relation and
 * status fields) and moves it between processes as a Parcelable. Instances come from an IMUser,
 * from a User, or from a Parcel through CREATOR. Each source fills a different subset of fields
 * and leaves the rest at null or zero. Two getters compute their result instead of just returning
 * a field: getNickname substitutes a fallback name, and getTeenagerAvatarUrl consults the shared
 * NetworkUtils instance. writeToParcel and readFromParcel must keep the same sixteen-slot order.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import com.ralrelio.xiaodupi.model.base.User;

import unnamed.JsonKey;
import unnamed.NetworkUtils;

public class UserInfo
  implements Parcelable
{
  public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>()
  {
    public UserInfo createFromParcel(Parcel parcel)
    {
      // The private empty constructor leaves every field at null or zero, and readFromParcel then
      // fills them all.
      UserInfo userInfo = new UserInfo();
      userInfo.readFromParcel(parcel);
      return userInfo;
    }
    
    public UserInfo[] newArray(int size)
    {
      return new UserInfo[size];
    }
  };
  @JsonKey(name="avatar_border")
  private String avatarBorder;
  @JsonKey(name="image")
  private String avatarUrl;
  @JsonKey(name="birthday")
  private String birthday;
  @JsonKey(name="xdp_gender")
  private int gender;
  @JsonKey(name="illegal_status")
  private int illegalStatus;
  @JsonKey(name="level")
  private int level;
  @JsonKey(name="media_name")
  private String mediaName;
  @JsonKey(name="nickname")
  private String nickname;
  @JsonKey(name="relationName")
  private String relationName;
  @JsonKey(name="remark")
  private String remark;
  @JsonKey(name="sign")
  private String sign;
  @JsonKey(name="vip_level")
  private int vipLevel;
  @JsonKey(name="voice_content")
  private String voiceContent;
  @JsonKey(name="voice_duration")
  private int voiceDuration;
  /**
   * This is the only public field; it is also exposed through getUid and setUid.
   */
  @JsonKey(name="uid")
  public String uid;
  
  private UserInfo() {}
  
  /**
   * Copies nine display fields from the IMUser; uid, voiceContent, voiceDuration, birthday, remark
   * and sign are not set here and stay null or zero.
   */
  public UserInfo(IMUser imUser)
  {
    this.nickname = imUser.getNickName();
    this.avatarBorder = imUser.getAvatarBorder();
    this.avatarUrl = imUser.getAvatarUrl();
    this.gender = imUser.getGender();
    this.level = imUser.getLevel();
    this.vipLevel = imUser.getVipLevel();
    this.mediaName = imUser.getMediaName();
    this.relationName = imUser.getRelationName();
    this.illegalStatus = imUser.getIllegalStatus();
  }
  
  /**
   * Copies twelve fields from the User, including the voice signature and birthday that the IMUser
   * constructor skips; uid, remark and sign stay null.
   */
  public UserInfo(User user)
  {
    this.nickname = user.username;
    this.avatarBorder = user.avatarBorder;
    this.avatarUrl = user.avatarUrl;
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
  
  public int describeContents()
  {
    return 0;
  }
  
  public String getAvatarBorder()
  {
    return this.avatarBorder;
  }
  
  public String getAvatarUrl()
  {
    return this.avatarUrl;
  }
  
  public String getBirthday()
  {
    return this.birthday;
  }
  
  public int getGender()
  {
    return this.gender;
  }
  
  public int getIllegalStatus()
  {
    return this.illegalStatus;
  }
  
  public int getLevel()
  {
    return this.level;
  }
  
  public String getMediaName()
  {
    return this.mediaName;
  }
  
  public String getNickname()
  {
    // A null or empty nickname is replaced by a fixed fallback and stored in the field, so later
    // writeToParcel and toString calls see the fallback instead of null.
    if (TextUtils.isEmpty(this.nickname)) {
      this.nickname = "外星人";
    }
    return this.nickname;
  }
  
  public String getRelationName()
  {
    return this.relationName;
  }
  
  public String getRemark()
  {
    return this.remark;
  }
  
  public String getSign()
  {
    return this.sign;
  }
  
  public String getTeenagerAvatarUrl()
  {
    // Both conditions must hold for the replacement. In teenager mode with illegalStatus 2, the
    // shared replacement URL is returned. With illegalStatus 0, or with teenager mode off, the
    // stored avatarUrl is returned.
    if ((NetworkUtils.getInstance().isTeenagerMode()) && (this.illegalStatus > 0)) {
      return NetworkUtils.getInstance().getTeenagerAvatarUrl();
    }
    return this.avatarUrl;
  }
  
  public String getUid()
  {
    return this.uid;
  }
  
  public int getVipLevel()
  {
    return this.vipLevel;
  }
  
  public String getVoiceContent()
  {
    return this.voiceContent;
  }
  
  /**
   * Reads must follow writeToParcel slot for slot. Slot eight also goes into nickname and replaces
   * slot one's value. uid, birthday, remark and sign follow in the last four slots.
   */
  public void readFromParcel(Parcel parcel)
  {
    this.nickname = parcel.readString();
    this.avatarBorder = parcel.readString();
    this.avatarUrl = parcel.readString();
    this.gender = parcel.readInt();
    this.level = parcel.readInt();
    this.vipLevel = parcel.readInt();
    this.mediaName = parcel.readString();
    this.nickname = parcel.readString();
    this.voiceContent = parcel.readString();
    this.voiceDuration = parcel.readInt();
    this.relationName = parcel.readString();
    this.illegalStatus = parcel.readInt();
    this.uid = parcel.readString();
    this.birthday = parcel.readString();
    this.remark = parcel.readString();
    this.sign = parcel.readString();
  }
  
  public void setAvatarBorder(String avatarBorder)
  {
    this.avatarBorder = avatarBorder;
  }
  
  public void setAvatarUrl(String avatarUrl)
  {
    this.avatarUrl = avatarUrl;
  }
  
  public void setBirthday(String birthday)
  {
    this.birthday = birthday;
  }
  
  public void setGender(int gender)
  {
    this.gender = gender;
  }
  
  public void setIllegalStatus(int illegalStatus)
  {
    this.illegalStatus = illegalStatus;
  }
  
  public void setLevel(int level)
  {
    this.level = level;
  }
  
  public void setMediaName(String mediaName)
  {
    this.mediaName = mediaName;
  }
  
  public void setNickname(String nickname)
  {
    this.nickname = nickname;
  }
  
  public void setRelationName(String relationName)
  {
    this.relationName = relationName;
  }
  
  public void setRemark(String remark)
  {
    this.remark = remark;
  }
  
  public void setSign(String sign)
  {
    this.sign = sign;
  }
  
  public void setUid(String uid)
  {
    this.uid = uid;
  }
  
  public void setVipLevel(int vipLevel)
  {
    this.vipLevel = vipLevel;
  }
  
  public String toString()
  {
    // Lists uid, nickname, avatar, gender, level, border, VIP level, media name, sign and status;
    // the voice, relation, birthday and remark fields are left out.
    return "UserInfo{uid='" + this.uid + '\'' + ", nickname='" + this.nickname + '\'' + ", avatarUrl='" + this.avatarUrl + '\'' + ", gender=" + this.gender + ", level=" + this.level + ", avatarBorder='" + this.avatarBorder + '\'' + ", vipLevel=" + this.vipLevel + ", mediaName='" + this.mediaName + '\'' + ", sign='" + this.sign + '\'' + ", illegalStatus='" + this.illegalStatus + '\'' + '}';
  }
  
  /**
   * The slot order must match readFromParcel exactly. nickname is written in both slot one and
   * slot eight, so dropping one write without dropping the matching read would shift every later
   * slot on the read side.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.nickname);
    parcel.writeString(this.avatarBorder);
    parcel.writeString(this.avatarUrl);
    parcel.writeInt(this.gender);
    parcel.writeInt(this.level);
    parcel.writeInt(this.vipLevel);
    parcel.writeString(this.mediaName);
    parcel.writeString(this.nickname);
    parcel.writeString(this.voiceContent);
    parcel.writeInt(this.voiceDuration);
    parcel.writeString(this.relationName);
    parcel.writeInt(this.illegalStatus);
    parcel.writeString(this.uid);
    parcel.writeString(this.birthday);
    parcel.writeString(this.remark);
    parcel.writeString(this.sign);
  }
}
