/*
 * Parses one achievement-style reward from a JSON object into public fields. It also keeps in
 * preferences, per signed-in user and per day, the ids already handled for three event types. The
 * constructor turns the raw type into an event name through a static table. saveOthersId and
 * getOthersId build the same preference keys from that event name and the current user id, so a
 * saved list can only be read back with the matching name. A stored list is ignored once its
 * timestamp falls on an earlier day.
 */
package com.ralrelio.xiaodupi.model.reward;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DateFormatter;
import unnamed.UserManager;
import unnamed.PreferenceUtils;

// 奖励

public class Reward extends IModel {
    public static final String STEP = "step";                                     /**< 步数奖励 */
    public static final String PHOTO = "photo";                                   /**< 照片奖励 */
    public static final String SHARE = "share";                                         /**< 分享奖励 */
    public static final String AWARD_CLOTH = "wardrobe";
    public static final String AWARD_CONSUMABLE = "item_consumable";
    public static final String AWARD_GOLD = "gold";
    public static final String RECEIVED = "received";
    public static final String RECEIVE = "receive";

    /**
     * Maps the raw type to the name kept in eventType. The values PhotoSupportOthers, PhotoComment
     * and PhotoCommentNew are the same strings that saveOthersId and getOthersId switch on.
     */
    private static Map<String, String> eventDic = new HashMap<String, String>() {
        {
            put("photo", "PhotoPublish");
            put("weight", "RecordWeight");
            put("photo_support_others", "PhotoSupportOthers");
            put("wardrobe_ware", "Wardrobe");
            put("photo_comment_photo", "PhotoComment");
            put("photo_comment_novice_user", "PhotoCommentNew");
            put("use_item", "UseProp");
            put("contest_rate", "ContestRate");
            put("share", "RewardSettingsShare");
            put("play_game", "RewardPalyGame");
            put("mission_finish", "FinishMission");
            put("friend_novice_user", "friend_novice_user");
        }
    };

    public String achievementId;                // 成就id
    public String name;                         // 成就名称
    public String title;                        // 标题
    public String type;                         // 成就类型
    public int num;                             // 当前完成数量
    public String url;                          // 跳转页面
    public int score;                           // 总共任务完成数量
    public int nowScore;                        // 当前等级的任务完成数量
    public String awardType;                      // 奖励类型
    public int award;                           // 奖励的数量
    public String showAwardPic;                  // 显示奖励图片
    public String showAwardName;                  // 显示奖励名称
    public String status;                        // 状态
    public String version;                       // 版本
    /**
     * Stays null when type has no entry in eventDic.
     */
    public String eventType;
    public String image;                         // 图片

    // 初始化
    public Reward(JSONObject data) {
        achievementId = data.optString("user_achievement_id");
        name = data.optString("name");
        title = data.optString("title");
        type = data.optString("type");
        num = data.optInt("num");
        if (eventDic.containsKey(type)) {
            eventType = eventDic.get(type);
        }
        url = data.optString("url");
        score = data.optInt("score");
        nowScore = data.optInt("now_score");
        awardType = data.optString("award_type");
        award = data.optInt("award");
        showAwardPic = data.optString("show_award_pic");
        showAwardName = data.optString("show_award_name");
        status = data.optString("status");
        // A version that is missing or JSON null becomes "0"; any other value is kept as text.
        if (data.isNull("version")) {
            version = "0";
        } else {
            version = data.optString("version");
        }
        image = data.optString("image");
    }


    @Override
    public boolean equals(Object o) {
        // Compares only name, title and status, so two rewards with different ids, counts or
        // awards count as equal when these three match.
        Reward reward = (Reward) o;
        return reward.name.equals(name) && reward.title.equals(title) && reward.status.equals(status);
    }

    // 保存当天已完成任务的好友id，跨天则重置
    public static void saveOthersId(Context context, String type, String id) {
        String preferenceTimeKey = "";
        String preferenceIdKey = "";
        String userId = UserManager.INSTANCE.getUser(context).userId;
        // Each of the three event names gets its own pair of keys, suffixed with the user id so
        // different accounts on one device keep separate lists; any other type leaves both keys as
        // empty strings.
        switch (type) {
            case "PhotoSupportOthers":
                preferenceTimeKey = "PreferenceSupportOthersTime" + userId;
                preferenceIdKey = "PreferenceSupportOthersIdList" + userId;
                break;
            case "PhotoComment":
                preferenceTimeKey = "PreferenceReplyOthersTime" + userId;
                preferenceIdKey = "PreferenceReplyOthersIdList" + userId;
                break;
            case "PhotoCommentNew":
                preferenceTimeKey = "PreferenceReplyOthersNewTime" + userId;
                preferenceIdKey = "PreferenceReplyOthersNewIdList" + userId;
                break;
        }


        String idList = "";
        long preTime = PreferenceUtils.get(context, preferenceTimeKey, Long.valueOf(0L)).longValue();
        idList = (String) PreferenceUtils.get(context, preferenceIdKey, (Object) "");
        // Compares the day of the last save with now; on a first call the stored time is 0, which
        // falls on an earlier day, so the list starts empty.
        boolean isSameDay = DateFormatter.isSameDay(new Date(preTime), new Date());
        if (!isSameDay) {
            idList = "";
        }
        // The check splits the list, so "3" does not match "34". Example: with "12,34" saved
        // today, id "56" gives "12,34,56" and id "34" leaves it unchanged; with a list from
        // yesterday, id "56" gives just "56".
        if (!idList.equals("")) {
            List<String> userIdList = new ArrayList<>(Arrays.asList(idList.split(",")));
            if (!userIdList.contains(id)) {
                idList = idList + "," + id;
            }
        } else {
            idList = id;
        }
        // The timestamp is rewritten on every call, so the day test in both methods compares
        // against the latest save.
        PreferenceUtils.put(context, preferenceTimeKey, Long.valueOf(System.currentTimeMillis()));
        PreferenceUtils.put(context, preferenceIdKey, (Object) idList);
    }

    // 获取保存的当天已完成任务的好友id
    public static List<String> getOthersId(Context context, String type) {
        String idList;
        String preferenceTimeKey = "";
        String preferenceIdKey = "";
        String userId = UserManager.INSTANCE.getUser(context).userId;
        switch (type) {
            case "PhotoSupportOthers":
                preferenceTimeKey = "PreferenceSupportOthersTime" + userId;
                preferenceIdKey = "PreferenceSupportOthersIdList" + userId;
                break;
            case "PhotoComment":
                preferenceTimeKey = "PreferenceReplyOthersTime" + userId;
                preferenceIdKey = "PreferenceReplyOthersIdList" + userId;
                break;
            case "PhotoCommentNew":
                preferenceTimeKey = "PreferenceReplyOthersNewTime" + userId;
                preferenceIdKey = "PreferenceReplyOthersNewIdList" + userId;
                break;
        }
        // A list saved on an earlier day is treated as empty.
        // An empty stored value gives a list holding one "" element.
        idList = (String) PreferenceUtils.get(context, preferenceIdKey, (Object) "");
        long preTime = PreferenceUtils.get(context, preferenceTimeKey, Long.valueOf(0L)).longValue();
        if (!DateFormatter.isSameDay(new Date(preTime), new Date())) {
            idList = "";
        }

        // Arrays.asList is fixed-size, so wrapping it in an ArrayList lets callers add or remove
        // ids.
        List<String> userIdList = Arrays.asList(idList.split(","));
        return new ArrayList<>(userIdList);
    }
}
