/*
 * Parses the pending profession task: display texts, links, gold need, expiry and a type-specific
 * content block. The type string drives the parsing. Known event names are first rewritten to
 * "appUrl", with an event name recorded. The type then decides how type_content is read, and
 * finally it is parsed into professionTaskType.
 */
package com.ralrelio.xiaodupi.model.profession;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.mission.TypeContent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProfessionTaskInfo extends IModel implements Serializable {
    public String image;
    public String url;
    public String content;
    public String occupationName;
    public String userOccupationTaskId;
    /**
     * After construction this holds the rewritten type, which is not always the raw server value.
     */
    private String type;
    public String showName;
    public String info;
    public int needGold;
    public TypeContent typeContent;
    public ProfessionTaskType professionTaskType;
    public int expireTime;
    public String eventType;

    public enum ProfessionTaskType {
        SPORT,
        STEPCOUNT,
        CALORIE,
        URL,
        APPURL,
        GAME,
        NONE;

        public static ProfessionTaskType parse(String str) {
            ProfessionTaskType type = NONE;
            switch (str) {
                case "sport":
                    type = SPORT;
                    break;
                case "step_count":
                    type = STEPCOUNT;
                    break;
                case "calorie":
                    type = CALORIE;
                    break;
                case "url":
                    type = URL;
                    break;
                case "appUrl":
                    type = APPURL;
                    break;
                case "game":
                    type = GAME;
                    break;
            }
            return type;
        }
    }

    /**
     * Maps a task type to an in-app event name; any type listed here is treated as an appUrl task.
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

    public ProfessionTaskInfo(Context context, JSONObject jsonObject){
        super(context,jsonObject);
        image = jsonObject.optString("image");
        url = jsonObject.optString("url");
        content = jsonObject.optString("content");
        occupationName = jsonObject.optString("occupation_name");
        userOccupationTaskId = jsonObject.optString("user_occupation_task_id");
        type = jsonObject.optString("type");
        showName = jsonObject.optString("show_name");
        info = jsonObject.optString("info");
        needGold = jsonObject.optInt("need_gold");
        expireTime = jsonObject.optInt("expire_time");

        // Example: type "weight" sets eventType to "RecordWeight" and type to "appUrl". The
        // rewrite must come before the type_content branch and the enum parse, because both read
        // the new value.
        if (eventDic.containsKey(type)) {
            String eventTypeString = eventDic.get(type);
            eventType = eventTypeString;
            type = "appUrl";
        }

        // typeContent stays null when type_content is missing or JSON null.
        if (!jsonObject.isNull("type_content")){
            // Link types keep type_content as a plain string through optString. Other types expect
            // an object and pass it, with the type, to TypeContent.
            if (type.equals("url") || type.equals("appUrl")){
                typeContent = new TypeContent();
                typeContent.content = jsonObject.optString("type_content");
            }
            else {
                JSONObject jsonObject1 = jsonObject.optJSONObject("type_content");
                typeContent = new TypeContent(context,jsonObject1,type);
            }
        }

        // Unknown types, including an empty one, parse to NONE.
        professionTaskType = ProfessionTaskType.parse(type);
    }
}
