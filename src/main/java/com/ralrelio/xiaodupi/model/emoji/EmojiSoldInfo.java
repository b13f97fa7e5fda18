/*
 * Plain holder for one sale record of a pack. The JSON converter fills it through the
 * @SerializedName keys, and EmojiSoldInfoDetailListResp builds one per entry of its result array.
 * No parsing or checking happens here, and counts and dates are kept as the strings the server
 * sent.
 */
package com.ralrelio.xiaodupi.model.emoji;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import com.google.gson.annotations.SerializedName;

public class EmojiSoldInfo extends IModel {

    @SerializedName("id")
    private String id;
    /**
     * The nested pack details are converted into EmojiInfo by the same converter, not through
     * EmojiInfo's JSON constructors. Keys those constructors map by hand are therefore matched
     * only through the annotations.
     */
    @SerializedName("emotion_info")
    private EmojiInfo emojiInfo;
    @SerializedName("emotion_id")
    private String emotionId;
    @SerializedName("uid")
    private String uid;
    @SerializedName("create_datetime")
    private String createDatetime;
    @SerializedName("buy_num")
    private String buyNum;
    @SerializedName("user_info")
    private UserInfo userInfo;

    /**
     * Leaves every field null. Values arrive through the converter or the setters.
     */
    public EmojiSoldInfo() {
        super();
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmotionId() {
        return emotionId;
    }

    public void setEmotionId(String emotionId) {
        this.emotionId = emotionId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public EmojiInfo getEmojiInfo() {
        return emojiInfo;
    }

    public void setEmojiInfo(EmojiInfo emojiInfo) {
        this.emojiInfo = emojiInfo;
    }

}
