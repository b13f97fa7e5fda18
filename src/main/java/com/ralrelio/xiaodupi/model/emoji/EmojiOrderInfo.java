/*
 * Pairs an order's emotion_id with the pack details that EmojiInfo's store-layout constructor
 * parses from the emotion_info object.
 */
package com.ralrelio.xiaodupi.model.emoji;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class EmojiOrderInfo  extends IModel {

    private String emotion_id;       //表情包id
    private EmojiInfo emojiInfo;     //表情包的详细信息类
    private boolean isSexy;           //是否是黄色炸弹

    public EmojiOrderInfo(JSONObject json) {
        this.emotion_id = optString(json, "emotion_id");
        this.emojiInfo = new EmojiInfo(json.optJSONObject("emotion_info"));
        isSexy = optBoolean(json,"is_sexy");
        // is_sexy overrides any illegal_status that emotion_info carried: true sets 2 and false
        // sets 0.
        emojiInfo.setIllegalStatus(isSexy ? 2 : 0);
    }

    public String getEmotion_id() {
        return emotion_id;
    }

    public EmojiInfo getEmojiInfo() {
        return emojiInfo;
    }

    public boolean isSexy() {
        return isSexy;
    }
}
