/*
 * Parses a mission's "type_content" object according to its task type string. For a known type,
 * the three-argument constructor fills only the fields that type uses. For other types, or a null
 * object, the fields stay null or 0. The no-argument constructor leaves everything unset, so
 * Mission can set content directly for url types.
 */
package com.ralrelio.xiaodupi.model.mission;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.xiaodupi.model.level.detail.LevelDetailContent;
import com.ralrelio.xiaodupi.model.level.detail.LevelDetailStage;

import java.io.Serializable;

import org.json.JSONObject;

public class TypeContent extends IModel implements Serializable {
    public String type;

    public TypeContent() {

    }

    public TypeContent(Context context, JSONObject json, String type) {
        super(context, json);
        this.type = type;
        if (json != null) {
            switch (type) {
                case "sport":
                    // Only a nested "sport" object is parsed; otherwise levelDetailContent stays
                    // null and no stages are built.
                    if (!json.isNull("sport") && json.opt("sport") instanceof JSONObject) {
                        JSONObject sport = json.optJSONObject("sport");
                        levelDetailContent = new LevelDetailContent(context, sport);
                        String content = json.optString("content");
                        // Content lists stage lengths separated by commas, alternating action and
                        // rest and starting with action. For example, "30,10,30" adds action 30,
                        // rest 10, action 30. An empty string adds no stages, and a value that is
                        // not an integer throws NumberFormatException.
                        String[] strings = content.isEmpty() ? new String[0] : content.split(",");
                        for (int i = 0; i < strings.length; i++) {
                            if ((i + 1) % 2 == 1) {
                                LevelDetailStage stage = new LevelDetailStage();
                                stage.name = "action";
                                stage.time = Integer.valueOf(strings[i]);
                                levelDetailContent.stageList.add(stage);
                            } else {
                                LevelDetailStage stage = new LevelDetailStage();
                                stage.name = "rest";
                                stage.time = Integer.valueOf(strings[i]);
                                levelDetailContent.stageList.add(stage);
                            }
                        }
                    }
                    break;
                case "step_count":
                    content = json.optString("content");
                    // backUpMission stays null unless "backup" is present and not JSON null.
                    if (!json.isNull("backup")) {
                        JSONObject backupJson = json.optJSONObject("backup");
                        backUpMission = new BackUpMission(context, backupJson);
                    }
                    break;
                case "game":
                    // Game tasks read "url", a download url from "new_download_url", content and
                    // title.
                    url = json.optString("url");
                    downloadUrl = json.optString("new_download_url");
                    content = json.optString("content");
                    title = json.optString("title");
                    break;
                case "calorie":
                    now = json.optInt("now");
                    // falls through: calorie also reads content
                case "url":
                case "appUrl":
                    content = json.optString("content");
                    break;
            }
        }
    }

    /**
     * These fields are declared after the constructors but are plain defaults, so they stay null
     * or 0 until a case sets them.
     */
    public String content;
    public LevelDetailContent levelDetailContent;
    public String url;
    public String downloadUrl;
    public String title;
    public BackUpMission backUpMission;
    public int now;
}
