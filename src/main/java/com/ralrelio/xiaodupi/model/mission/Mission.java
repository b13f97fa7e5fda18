/*
 * Parses one mission from a server JSON object into public fields for display, rewards and
 * navigation. The raw "type" is first remapped through eventDic and then turned into a TaskType;
 * that same string decides how "type_content" is read. Rewards from several keys are merged into
 * one awards list in this order: award items, draw tickets, homepage gifts, then consumables.
 * Friends, child buttons, experience data and props fill their own lists.
 */
package com.ralrelio.xiaodupi.model.mission;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.level.LevelExp;
import com.ralrelio.component.base.model.mission.MissionExp;
import com.ralrelio.xiaodupi.model.mine.Clothes;
import com.ralrelio.xiaodupi.model.sign.SignPropAward;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mission extends IModel implements Serializable {

    /**
     * The task kinds the code tells apart; NONE covers any type string that parse does not list.
     */
    public static enum TaskType {
        SPORT,
        STEPCOUNT,
        CALORIE,
        URL,
        APPURL,
        GAME,
        NONE;

        /**
         * Matches exact, case-sensitive strings: "step_count" gives STEPCOUNT, while "" or "Sport"
         * give NONE.
         */
        public static TaskType parse(String type) {
            switch (type) {
                case "sport":
                    return SPORT;
                case "step_count":
                    return STEPCOUNT;
                case "calorie":
                    return CALORIE;
                case "url":
                    return URL;
                case "appUrl":
                    return APPURL;
                case "game":
                    return GAME;
                default:
                    return NONE;
            }
        }
    }

    public String title = "";
    public String content = "";
    public String image = "";
    private String type;
    /**
     * Maps certain server type values to an event name. A type found here is stored in eventType
     * and then treated as "appUrl".
     */
    private static Map<String, String> eventDic = new HashMap<String, String>() {{
        put("photoPublish", "PhotoPublish");
        put("weight", "RecordWeight");
        put("photoDetail", "PhotoComment");
        put("address", "FillAddress");
        put("settingsShare", "SettingsShare");
        put("summary", "Summary");
        put("wardrobe", "Wardrobe");
        put("teach", "Teach");
        put("takePicture", "TakePicture");
        put("modelContest", "ContestList");
        put("schedule", "Homework");
        put("addFriend", "RecommendFriendList");
        put("tipPhoto", "TipPhoto");
        put("reduceHp", "ReduceHp");
        put("addHp", "AddHp");
    }};
    public String eventType;
    public TaskType taskType;
    public String isBackUp = "";
    public List<MissionSelectBtn> children = new ArrayList<>();
    public TypeContent typeContent;
    public String info;
    public ArrayList<LevelExp> levelExps = new ArrayList<>();
    public MissionExp missionExp;
    public List<Award> awards = new ArrayList<>();
    public List<SignPropAward> propAwards = new ArrayList<>();   //当前通告领到的道具
    public String showAwardPic = "";
    public String showAwardName = "";
    public int gold;
    public int exp;
    public int hp;
    public ArrayList<MissionFriend> friendLists = new ArrayList<>();
    public boolean isMissionFinish;
    public int missionTypeId;
    public String showType;
    public String missionType;
    public String userMissionId;
    public String userMissionItemId;
    public String userMissionDetailId;
    public String missionDetailTitle;
    public int addExp;

    public int allCount;
    public int finishCount;

    public boolean stopBottomAnimation = false; //停止底部dock动画
    public String wardrobeNotice = "";

    public Mission() {
    }

    public Mission(Context context, JSONObject json) {
        super(context, json);

        // Screen density picks the image size. Below 2 (for example 1.5) it reads "small_image";
        // at 2 or above (for example 3.0) it reads "image".
        float scaleX = context.getResources().getDisplayMetrics().density;
        missionType = json.optString("mission_type");
        missionTypeId = json.optInt("mission_type_id");
        userMissionItemId = json.optString("user_mission_item_id");
        userMissionDetailId = json.optString("user_mission_detail_id");
        title = json.optString("title");
        content = json.optString("content");
        missionDetailTitle = json.optString("mission_detail_title");
        wardrobeNotice = json.optString("wardrobe_notice");
        if (scaleX < 2)
            image = json.optString("small_image");
        else
            image = json.optString("image");
        type = json.optString("type");
        addExp = json.optInt("add_exp");
        // The isNull checks keep the empty-string default when the key is missing or JSON null.
        if (!json.isNull("show_award_pic")) {
            showAwardPic = json.optString("show_award_pic");
        }
        if (!json.isNull("show_award_name")) {
            showAwardName = json.optString("show_award_name");
        }
        // For example, type "weight" sets eventType to "RecordWeight" and rewrites type to
        // "appUrl", so taskType becomes APPURL and type_content below is kept as a raw string.
        // This step must run before TaskType.parse.
        if (eventDic.containsKey(type)) {
            eventType = eventDic.get(type);
            type = "appUrl";
        }
        taskType = TaskType.parse(type);
        finishCount = json.optInt("finish_count");
        allCount = json.optInt("all_count");
        showType = json.optString("show_type");

        // Friends are read by position. An entry that throws JSONException is printed and skipped,
        // and the rest are still read.
        if (!json.isNull("friend_list")) {
            JSONArray array = json.optJSONArray("friend_list");
            if (array.length() > 0) {
                MissionFriend missionFriends;
                for (int j = 0; j < array.length(); j++) {
                    try {
                        missionFriends = new MissionFriend((JSONObject) array.get(j));
                        friendLists.add(missionFriends);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        info = json.optString("info");
        gold = json.optInt("gold");
        // exp is read from "add_exp", the same key as addExp.
        exp = json.optInt("add_exp");
        // A non-zero "new_hp" takes precedence. For example, new_hp 0 with hp 80 gives 80, and
        // new_hp 65 gives 65.
        if (json.optInt("new_hp") != 0) {
            hp = json.optInt("new_hp");
        } else {
            hp = json.optInt("hp");
        }
        isMissionFinish = json.optInt("is_mission_finish") == 1;
        // For "url" and "appUrl", including types remapped through eventDic, the content is kept
        // as a plain string. Every other type passes the nested object to TypeContent, which
        // branches on the same type string.
        if (!json.isNull("type_content")) {
            if (type.equals("url") || type.equals("appUrl")) {
                typeContent = new TypeContent();
                typeContent.content = json.optString("type_content");
            } else {
                JSONObject jsonObject = json.optJSONObject("type_content");
                typeContent = new TypeContent(context, jsonObject, type);
            }
        }
        userMissionId = json.optString("user_mission_id");
        // Each child becomes a selection button, in array order.
        if (!json.isNull("children")) {
            JSONArray childrenArr = json.optJSONArray("children");
            for (int i = 0; i < childrenArr.length(); i++) {
                JSONObject jsonObject = childrenArr.optJSONObject(i);
                MissionSelectBtn selectBtn = new MissionSelectBtn(context, jsonObject);
                children.add(selectBtn);
            }
        }
        // Each entry is first parsed as Clothes. If that throws any exception, the same object is
        // parsed as a generic Award instead.
        if (!json.isNull("award")) {
            JSONArray jsonArray = json.optJSONArray("award");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                try {
                    Clothes clothes = new Clothes(jsonObject);
                    Award award = new Award(clothes.image, clothes.showName);
                    awards.add(award);
                } catch (Exception e) {
                    Award award = new Award(context, jsonObject);
                    awards.add(award);
                }
            }
        }
        // A positive draw-ticket count adds one extra award after the item awards.
        int drawTicket = optInt(json, "draw_ticket");
        if (drawTicket > 0) {
            awards.add(Award.generateDrawTicket(drawTicket));
        }
        // Each homepage gift becomes an award labelled name + "x" + number + "个"; for example,
        // name "Cake" with number 3 shows "Cakex3个".
        JSONArray jsonArray = optJSONArray(json, "homepage_gift");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
            Award giftAward = new Award(jsonObject1.optString("image"),
                    jsonObject1.optString("name") + "x" + jsonObject1.optInt("number") + "个");
            awards.add(giftAward);
        }
        // missionExp stays null when "exp" is missing or JSON null.
        if (!json.isNull("exp")) {
            JSONObject missionExpJson = json.optJSONObject("exp");
            missionExp = new MissionExp(context, missionExpJson);
        }

        // A missing or empty "exp_info" array leaves levelExps empty.
        JSONArray levelExpJSon = json.optJSONArray("exp_info");
        if (levelExpJSon != null && levelExpJSon.length() > 0) {
            for (int i = 0; i < levelExpJSon.length(); i++) {
                JSONObject object = levelExpJSon.optJSONObject(i);
                LevelExp levelExp = new LevelExp(context, object);
                levelExps.add(levelExp);
            }
        }

        // Each consumable is kept in propAwards and also appended to awards, using the same
        // name-times-count label as the gifts.
        JSONArray propArr = json.optJSONArray("item_consumable");
        if (propArr != null && propArr.length() > 0) {
            for (int i = 0; i < propArr.length(); i++) {
                JSONObject object1 = propArr.optJSONObject(i);
                SignPropAward signPropAward = new SignPropAward(context, object1);
                propAwards.add(signPropAward);
                awards.add(new Award(signPropAward.image, signPropAward.name + "x" + signPropAward.num + "个"));
            }
        }
    }
}
