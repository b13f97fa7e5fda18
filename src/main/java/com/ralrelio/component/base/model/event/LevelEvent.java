/*
 * Event naming the kind of action that happened through eventType, usually one of the string
 * constants declared here, with an optional id and JSON payload. The constructor sets only
 * eventType. id and userInfo are public fields that stay null until a caller assigns them, and
 * result starts as true.
 */
package com.ralrelio.component.base.model.event;

import org.json.JSONObject;

public class LevelEvent {

    /**
     * Values for eventType. The constructor accepts any string, so these are a convention rather
     * than a checked set.
     */
    public static final String EVENT_HOME_WORK = "Homework";
    public static final String EVENT_WARDROBE = "Wardrobe";
    public static final String EVENT_USE_PROP = "UseProp";
    public static final String EVENT_TAKE_PICTURE = "TakePicture";
    public static final String EVENT_RECORD_WEIGHT = "RecordWeight";
    public static final String EVENT_FILL_ADDRESS = "FillAddress";
    public static final String EVENT_CONTEST_RATE = "ContestRate";
    public static final String EVENT_CONTEST_LIST = "ContestList";
    public static final String EVENT_TIP_PHOTO = "TipPhoto";
    public static final String EVENT_GAME = "Game";
    public static final String EVENT_TEACH = "Teach";
    public static final String EVENT_SUMMARY = "Summary";
    public static final String EVENT_REDUCE_HP = "ReduceHp";
    public static final String EVENT_ADD_FRIEND_LIST = "RecommendFriendList";
    public static final String EVENT_ADD_HP = "AddHp";
    public static final String EVENT_FINISH_MISSION = "FinishMission";
    public static final String EVENT_HTML5 = "Html5";
    public static final String EVENT_FRIEND_NOVICE_USER = "friend_novice_user";
    public static final String EVENT_SETTING_SHARE = "SettingsShare";
    public static final String EVENT_REWARD_SETTING_SHARE = "RewardSettingsShare";
    public static final String EVENT_REWARD_PALY_GAME = "RewardPalyGame";
    public static final String EVENT_PHOTO_PUBLISH = "PhotoPublish";
    public static final String EVENT_PHOTO_COMMENT = "PhotoComment";
    public static final String EVENT_PHOTO_SUPPORT_OTHERS = "PhotoSupportOthers";
    public static final String EVENT_PHOTO_LIST = "PhotoList";
    public static final String EVENT_PHOTO_COMMENT_NEW = "PhotoCommentNew";

    /**
     * Defaults to true, and nothing in this class sets it to false.
     */
    public boolean result = true;
    public String id;
    public String eventType;
    /**
     * Extra payload, null unless a caller assigns it.
     */
    public JSONObject userInfo;

    public LevelEvent(String eventType) {
        this.eventType = eventType;
    }
}
