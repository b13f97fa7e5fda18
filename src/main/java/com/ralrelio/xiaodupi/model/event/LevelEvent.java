/*
 * Carries an event name plus optional details, a string id and a JSONObject. The constants list
 * the expected eventType values, though the constructor accepts any string.
 */
package com.ralrelio.xiaodupi.model.event;

import org.json.JSONObject;

public class LevelEvent {
    /**
     * Fixed values for eventType; nothing checks that a given type is one of them, so a misspelled
     * type yields an event that no constant matches.
     */
    public final static String EVENT_PHOTO_LIST = "PhotoList";//查看其他照片
    public final static String EVENT_PHOTO_PUBLISH = "PhotoPublish";//发布照片
    public final static String EVENT_PHOTO_COMMENT = "PhotoComment";//评论照片
    public final static String EVENT_PHOTO_COMMENT_NEW = "PhotoCommentNew";//进入新手留言
    public final static String EVENT_PHOTO_SUPPORT_OTHERS = "PhotoSupportOthers";//赞美他人
    public final static String EVENT_TIP_PHOTO = "TipPhoto";//爆照
    public final static String EVENT_TAKE_PICTURE = "TakePicture";//帮忙拍照

    public final static String EVENT_FILL_ADDRESS = "FillAddress";//填写完地址
    public final static String EVENT_FRIEND_NOVICE_USER = "friend_novice_user";//点击添加了引导文案

    public final static String EVENT_ADD_HP = "AddHp";//收到送出赞美
    public final static String EVENT_REDUCE_HP = "ReduceHp";//被吐槽
    public final static String EVENT_RECORD_WEIGHT = "RecordWeight";//记录称重
    public final static String EVENT_USE_PROP = "UseProp";//使用道具
    public final static String EVENT_HTML5 = "Html5";//完成html5信息
    public final static String EVENT_TEACH = "Teach";//教学训练
    public final static String EVENT_SUMMARY = "Summary";//小杜教案记录
    public final static String EVENT_HOME_WORK = "Homework";//小杜作业
    public final static String EVENT_GAME = "Game";//小游戏

    public final static String EVENT_ADD_FRIEND_LIST = "RecommendFriendList";//推荐好友列表
    public final static String EVENT_CONTEST_LIST = "ContestList";//加入PK池
    public final static String EVENT_CONTEST_RATE = "ContestRate";//本周PK投票

    public final static String EVENT_SETTING_SHARE = "SettingsShare";//设置分享
    public final static String EVENT_WARDROBE = "Wardrobe";

    public final static String EVENT_FINISH_MISSION = "FinishMission";
    public final static String EVENT_REWARD_SETTING_SHARE = "RewardSettingsShare";
    public final static String EVENT_REWARD_PALY_GAME = "RewardPalyGame";//游戏分享

    public String eventType;
    /**
     * Outcome flag, set to true by the constructor.
     */
    public boolean result;
    //infos
    public String id;
    public JSONObject userInfo;

    /**
     * result starts as true and has to be set to false explicitly; id and userInfo have no
     * constructor parameter, so they stay null until assigned directly.
     */
    public LevelEvent(String eventType) {
        this.result = true;
        this.eventType = eventType;
    }
}
