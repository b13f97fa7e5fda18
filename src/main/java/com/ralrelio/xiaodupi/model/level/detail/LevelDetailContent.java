/*
 * Parses a level's main content from JSON: ids, day, title, texts, image link, level number, and
 * countdown stages from "count_down". The image variant is picked from screen density.
 * getLevelName formats the level number for display. LevelDetailNew also creates instances through
 * the empty constructor and fills the fields itself.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelDetailContent extends IModel implements Serializable {

    public int id;

    /**
     * 食谱天数
     */
    public int dayIndex;

    public int methodId;

    public String title;

    public String imageUrl;

    public String content;

    public int levelIndex;

    public String buttonType;

    public int itemCalorie;

    public String intro;

    public List<LevelDetailStage> stageList = new ArrayList<LevelDetailStage>();

    public LevelDetailContent() {
    }

    /**
     * Unlike LevelDetail, this constructor does not pass the JSON to IModel's constructor.
     */
    public LevelDetailContent(Context context, JSONObject jsonObject) {
        id = jsonObject.optInt("id");
        methodId = jsonObject.optInt("method_id");
        dayIndex = jsonObject.optInt("day");
        title = jsonObject.optString("title");
        buttonType = jsonObject.optString("button_type");
        itemCalorie = jsonObject.optInt("item_calorie");
        intro = jsonObject.optString("intro");
        // Screens at density 2 or below get "image_small". For example, density 2.0 picks the
        // small image, while 3.0 picks "image".
        if (context.getResources().getDisplayMetrics().density <= 2) {
            imageUrl = jsonObject.optString("image_small");
        } else {
            imageUrl = jsonObject.optString("image");
        }
        content = jsonObject.optString("content");
        // The level number comes from the "num" key.
        levelIndex = jsonObject.optInt("num");
        // Stages keep server order. A missing array leaves stageList empty.
        JSONArray stageArray = jsonObject.optJSONArray("count_down");
        if (stageArray != null) {
            for (int i = 0; i < stageArray.length(); i++) {
                JSONObject jo = stageArray.optJSONObject(i);
                LevelDetailStage levelDetailStage = new LevelDetailStage(jo);
                stageList.add(levelDetailStage);
            }
        }
    }

    public String getLevelName() {
        // For example, levelIndex 3 gives "第3关".
        return "第" + levelIndex + "关";
    }

    @Override
    public String toString() {
        return "LevelDetailContent{" +
                "id=" + id +
                ", methodId=" + methodId +
                ", dayIndex=" + dayIndex +
                ", title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", content='" + content + '\'' +
                ", levelIndex=" + levelIndex +
                ", buttonType='" + buttonType + '\'' +
                ", itemCalorie=" + itemCalorie +
                ", intro='" + intro + '\'' +
                ", stageList=" + stageList +
                '}';
    }
}
