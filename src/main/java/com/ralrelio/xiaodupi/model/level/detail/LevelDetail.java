/*
 * Parses one level's detail response into optional info, content (from "details"), branch, a
 * button list and a food list (from "calorie"). Each part is built only when its key is present.
 * After both lists are filled, any button flagged to affect calories is retyped to
 * "calculateCalorie", but only if the level has food. The whole response object is also handed to
 * LevelMapChange.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.level.LevelMapChange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevelDetail extends IModel implements Serializable {

    public LevelDetailContent levelDetailContent;
    public LevelDetailBranch levelDetailBranch;
    public List<LevelDetailButton> levelDetailButtons = new ArrayList<LevelDetailButton>();
    public List<LevelCalorie> foodList = new ArrayList<LevelCalorie>();
    public boolean isEnd;

    public int nextLevelId;

    public String type;

    public String name;

    public LevelMapChange mapChange;

    /**
     * Scratch slot for the retyping loop. After construction it holds the last button, or null
     * when there are no buttons.
     */
    private LevelDetailButton levelDetailButton;

    public LevelDetail(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        nextLevelId = jsonObject.optInt("next_id");
        isEnd = optBoolean(jsonObject, "is_end");
        JSONObject info = jsonObject.optJSONObject("info");
        if (info != null) {
            type = info.optString("type");
            name = info.optString("name");
        }
        JSONObject contentObject = jsonObject.optJSONObject("details");
        if (contentObject != null) {
            levelDetailContent = new LevelDetailContent(context, contentObject);
        }
        JSONObject branchObject = jsonObject.optJSONObject("branch");
        if (branchObject != null) {
            levelDetailBranch = new LevelDetailBranch(context, branchObject);
        }
        JSONArray buttonArray = jsonObject.optJSONArray("button");
        if (buttonArray != null) {
            // Buttons keep server order. A missing "button" array leaves the list empty.
            for(int i = 0; i < buttonArray.length(); i++) {
                JSONObject item = buttonArray.optJSONObject(i);
                LevelDetailButton tempButton = new LevelDetailButton(item);
                levelDetailButtons.add(tempButton);
            }
        }

        JSONArray calorieArray = jsonObject.optJSONArray("calorie");
        if (calorieArray != null) {
            for (int i = 0; i < calorieArray.length(); i++) {
                LevelCalorie cald = new LevelCalorie(context, calorieArray.optJSONObject(i));
                foodList.add(cald);
            }
        }

        // This loop must run after both arrays are parsed, because it reads foodList's size. A
        // calorie button on a level without food keeps its own type. Otherwise the new type
        // overwrites whatever LevelDetailButton set, including "appUrl".
        for (int i = 0; i < levelDetailButtons.size(); i++) {
            levelDetailButton = levelDetailButtons.get(i);
            if (foodList.size() > 0 && levelDetailButton.isEffectCalorie) {
                levelDetailButton.type = "calculateCalorie";
            }
        }

        // Receives the whole response, not a sub-object.
        mapChange = new LevelMapChange(context, jsonObject);
    }

    public LevelDetail() { }

    @Override
    public String toString() {
        // Precondition: levelDetailContent and levelDetailBranch must be non-null, which holds
        // only when "details" and "branch" were present.
        return levelDetailContent.toString() + levelDetailBranch.toString()
                + levelDetailButtons.toString() + this.nextLevelId + this.isEnd;
    }
}
