/*
 * Adapts a flat JSON object into the shapes LevelDetail uses: a LevelDetailContent plus a button
 * list. Exactly one button is added. If "question" is present it is a "url" quiz button; otherwise
 * it is a "downCount" start button, with stages read from "sport". Class type and id are copied
 * last, from "class_type" and "class_type_id".
 */
package com.ralrelio.xiaodupi.model.level.detail;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelDetailNew extends IModel implements Serializable {

    public List<LevelDetailButton> levelDetailButtons = new ArrayList<LevelDetailButton>();
    public LevelDetailContent levelDetailContent;
    public String classType;
    public String classTypeId;

    public LevelDetailNew(Context context, JSONObject jsonObject) {
        // Only id, content, title, intro and imageUrl are set on this content. The other fields
        // keep Java defaults, and stageList keeps its empty list unless the else branch replaces
        // it.
        LevelDetailContent content = new LevelDetailContent();
        content.id = jsonObject.optInt("user_class_content_id");
        content.content = jsonObject.optString("content");
        content.title = jsonObject.optString("title");
        content.intro = jsonObject.optString("intro");
        if (context.getResources().getDisplayMetrics().density <= 2) {
            content.imageUrl = jsonObject.optString("image_small");
        } else {
            content.imageUrl = jsonObject.optString("image");
        }
        content.imageUrl = jsonObject.optString("image");

        this.levelDetailContent = content;

        // The quiz branch leaves stageList empty, and its link is read from the top-level "url".
        JSONObject qObject = jsonObject.optJSONObject("question");
        if (qObject != null) {
            LevelDetailButton button = new LevelDetailButton();
            button.type = "url";
            button.question = new LevelQuestion(qObject);
            button.title = "答题啦";
            button.url = jsonObject.optString("url");
            button.subType = "123";
            button.isEnabled = true;
            this.levelDetailButtons.add(button);
        } else {
            LevelDetailButton button = new LevelDetailButton();
            button.type = "downCount";
            button.title = "马上开始";
            button.isEnabled = true;
            this.levelDetailButtons.add(button);


            JSONArray sportJ = jsonObject.optJSONArray("sport");
            List<LevelDetailStage> detailStageList = new ArrayList<LevelDetailStage>();
            // The null check sits in the loop condition, so a missing "sport" array gives an empty
            // stage list instead of an exception.
            for (int i = 0; sportJ != null && i < sportJ.length(); i++) {
                LevelDetailStage stage = new LevelDetailStage(
                        sportJ.optJSONObject(i));
                detailStageList.add(stage);
            }
            // Replaces the content's list with the newly built one.
            this.levelDetailContent.stageList = detailStageList;
        }

        classType = jsonObject.optString("class_type");
        classTypeId = jsonObject.optString("class_type_id");
    }

    @Override
    public String toString() {
        return "LevelDetailNew{" +
                "levelDetailButtons=" + levelDetailButtons +
                ", levelDetailContent=" + levelDetailContent +
                '}';
    }
}
