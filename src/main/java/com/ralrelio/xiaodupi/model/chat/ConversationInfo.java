/*
 * Plain holder for one conversation entry: target id, conversation type, title, display name,
 * avatar and border, VIP level, media name and gender. The title defaults to NORMAL (empty), and
 * MY_DISCUSSION and MY_FRIEND are two fixed title strings. Three constructors set different
 * subsets of these fields.
 */
package com.ralrelio.xiaodupi.model.chat;

public class ConversationInfo {
    public static final String MY_DISCUSSION = "我的群聊";
    public static final String MY_FRIEND = "我的好友";
    public static final String NORMAL = "";
    public String targetId;
    public int convType;
    public String name;
    public String avatarBorder;
    public String avatarUrl;
    public int vipLevel;
    public String mediaName;
    public String title = NORMAL;
    public int gender;

    public ConversationInfo(String targetId, int convType, String title, String name, String avatarBorder, String avatarUrl, int vipLevel, String mediaName) {
        this.targetId = targetId;
        this.convType = convType;
        this.name = name;
        this.avatarBorder = avatarBorder;
        this.avatarUrl = avatarUrl;
        this.vipLevel = vipLevel;
        this.mediaName = mediaName;
        this.title = title;
    }

    /**
     * Sets only the title; all other fields stay at defaults: null strings and zero numbers.
     */
    public ConversationInfo(String title) {
        this.title = title;
    }

    /**
     * Same as the eight-argument constructor but also sets gender, which the other leaves at 0.
     */
    public ConversationInfo(String targetId, int convType, String title, String name, String avatarBorder, String avatarUrl, int vipLevel, String mediaName, int gender) {
        this.targetId = targetId;
        this.convType = convType;
        this.name = name;
        this.avatarBorder = avatarBorder;
        this.avatarUrl = avatarUrl;
        this.vipLevel = vipLevel;
        this.mediaName = mediaName;
        this.title = title;
        this.gender = gender;
    }
}
