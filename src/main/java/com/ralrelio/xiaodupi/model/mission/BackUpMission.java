/*
 * Parses one backup mission whose fields depend on its "type" value. Types found in eventDic are
 * first rewritten: eventType takes the mapped name and type becomes "appUrl". The switch then
 * reads the fields for that type, and a sport mission gets a LevelDetailContent with alternating
 * action and rest stages. Any exception is caught and printed, so fields read before the failure
 * keep their values.
 */
package com.ralrelio.xiaodupi.model.mission;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.level.detail.LevelDetailContent;
import com.ralrelio.xiaodupi.model.level.detail.LevelDetailStage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BackUpMission extends IModel implements Serializable {
    public String type;
    public int now;
    public String content;
    public String url;
    public String eventType;
    /**
     * Static lookup from mission type to event name; several types, such as tipPhoto, reduceHp and
     * addHp, share "PhotoList".
     */
    private static Map<String, String> eventDic = new HashMap<String, String>() {
        {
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
            put("tipPhoto", "PhotoList");
            put("reduceHp", "PhotoList");
            put("addHp", "PhotoList");
        }
    };
    public LevelDetailContent levelDetailContent;
    public String downloadUrl;

    public BackUpMission(Context context, JSONObject jsonObject) {
        super(context, jsonObject);

        try {
            type = jsonObject.optString("type");
            // For example, type "weight" sets eventType to "RecordWeight" and type to "appUrl", so
            // the appUrl case reads content.
            if (eventDic.containsKey(type)) {
                eventType = eventDic.get(type);
                type = "appUrl";
            }
            // Types that match no case leave now, content, url and downloadUrl unset.
            switch (type) {
                case "sport":
                    // A sport mission's content is an object holding a "sport" object and a
                    // comma-separated "content" string of durations.
                    if (!jsonObject.isNull("content")) {
                        JSONObject contentJson = jsonObject.optJSONObject("content");
                        JSONObject sportJson = contentJson.optJSONObject("sport");
                        levelDetailContent = new LevelDetailContent(context, sportJson);
                        String parseStr = contentJson.optString("content");
                        String stageListStrArray[] = parseStr.split(",");

                        for (int index = 0; index < stageListStrArray.length; index++) {
                            String timeStr = stageListStrArray[index];
                            // Even indexes become action stages and odd indexes become rest
                            // stages, so "30,10,30" gives action 30, rest 10, action 30. A piece
                            // that is not an integer, such as an empty string, throws
                            // NumberFormatException and leaves only the stages added so far.
                            if ((index + 1) % 2 == 1) {
                                LevelDetailStage levelDetailStage = new LevelDetailStage();
                                levelDetailStage.name = "action";
                                levelDetailStage.time = Integer.valueOf(timeStr);
                                levelDetailContent.stageList.add(levelDetailStage);
                            } else {
                                LevelDetailStage levelDetailStage = new LevelDetailStage();
                                levelDetailStage.name = "rest";
                                levelDetailStage.time = Integer.valueOf(timeStr);
                                levelDetailContent.stageList.add(levelDetailStage);
                            }
                        }


                    }
                    break;
                case "calorie":
                    now = jsonObject.optInt("now");
                    content = jsonObject.optString("content");
                    break;
                case "url":
                case "appUrl":
                    content = jsonObject.optString("content");
                    break;
                // Game missions read their url and download_url.
                case "game":
                    url = jsonObject.optString("url");
                    downloadUrl = jsonObject.optString("download_url");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
