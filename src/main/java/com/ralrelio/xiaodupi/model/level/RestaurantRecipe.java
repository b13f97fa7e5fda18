/*
 * Builds one day's restaurant recipe from a server JSON object. Scalar header fields are copied
 * first. The breakfast, lunch and dinner arrays under "calorie_info" are then parsed into
 * LevelCalorie items, each tagged with its meal and stored in an insertion-ordered map keyed by
 * item name. The constructor ends by calling handleData, which flattens the three maps into
 * recipeList in the order breakfast, lunch, dinner. getItemId gives the cache key built from the
 * day, recipe and detail ids.
 */
package com.ralrelio.xiaodupi.model.level;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.CacheListObject;
import com.ralrelio.xiaodupi.model.level.detail.LevelCalorie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantRecipe extends IModel implements CacheListObject {

    public String name;

    public int rate;

    public boolean isBarrage;

    public boolean isBarrageEmotion;

    public int cycle;

    public int calorie;

    public String title;

    public int isFinish;

    public int isSubmit;

    public int recipeId;

    public int isShowAward;

    public int recipeDetailId;

    public String showAwardPic;

    public String showAwardName;

    public int recipeDay;

    /**
     * These counts come from the raw JSON array length, so a count can exceed the size of its map
     * when two items share a name.
     */
    public int breakfastNum;
    public int lunchNum;
    public int dinnerNum;

    public List<LevelCalorie> recipeList;

    /**
     * Keyed by LevelCalorie.name. LinkedHashMap keeps the server's order, and handleData depends
     * on that order to lay out recipeList.
     */
    public LinkedHashMap<String, LevelCalorie> defaultBreakfastLevelCalorie = new LinkedHashMap<String, LevelCalorie>();
    public LinkedHashMap<String, LevelCalorie> defaultlunchLevelCalorie = new LinkedHashMap<String, LevelCalorie>();
    public LinkedHashMap<String, LevelCalorie> defaultdinnerLevelCalorie = new LinkedHashMap<String, LevelCalorie>();

    /**
     * These maps start empty, and nothing in this class reads or writes them.
     */
    public Map<String, LevelCalorie> changeBreakfastLevelCalorie = new HashMap<String, LevelCalorie>();
    public Map<String, LevelCalorie> changeLunchLevelCalorie = new HashMap<String, LevelCalorie>();
    public Map<String, LevelCalorie> changeDinnerLevelCalorie = new HashMap<String, LevelCalorie>();

    public RestaurantRecipe(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        recipeList = new ArrayList<LevelCalorie>();
        recipeDay = jsonObject.optInt("recipe_day");
        recipeId = jsonObject.optInt("recipe_id");
        recipeDetailId = jsonObject.optInt("recipe_detail_id");
        title = jsonObject.optString("title");
        cycle = jsonObject.optInt("cycle");
        rate = jsonObject.optInt("rate");
        isShowAward = jsonObject.optInt("is_show_award");
        showAwardPic = jsonObject.optString("show_award_pic");
        showAwardName = jsonObject.optString("show_award_name");
        // Only the value 1 turns these flags on; a missing key reads as 0 and gives false.
        isBarrage = jsonObject.optInt("is_barrage") == 1;
        isBarrageEmotion = jsonObject.optInt("is_barrage_emotion") == 1;
        // Precondition: "info" must be present, because dataInfo is used without a null check.
        JSONObject dataInfo = jsonObject.optJSONObject("info");
        name = dataInfo.optString("name");
        isSubmit = jsonObject.optInt("is_submit");
        isFinish = jsonObject.optInt("is_finish");

        // Precondition: "calorie_info" and all three meal arrays must be present, because they are
        // dereferenced without null checks.
        JSONObject jsonObject_recipe = jsonObject.optJSONObject("calorie_info");
        JSONArray breakfastJSONArray = jsonObject_recipe.optJSONArray("breakfast");
        breakfastNum = breakfastJSONArray.length();
        for (int i = 0; i < breakfastJSONArray.length(); i++) {
            LevelCalorie levelCalorie = new LevelCalorie(context, breakfastJSONArray.optJSONObject(i));
            levelCalorie.type = "breakfast";
            // A later item with the same name replaces the earlier value but keeps the earlier
            // position in the map.
            defaultBreakfastLevelCalorie.put(levelCalorie.name, levelCalorie);
        }
        JSONArray lunchJSONArray = jsonObject_recipe.optJSONArray("lunch");
        lunchNum = lunchJSONArray.length();
        for (int i = 0; i < lunchJSONArray.length(); i++) {
            LevelCalorie levelCalorie = new LevelCalorie(context, lunchJSONArray.optJSONObject(i));
            levelCalorie.type = "lunch";
            defaultlunchLevelCalorie.put(levelCalorie.name, levelCalorie);
        }
        JSONArray dinnerJSONArray = jsonObject_recipe.optJSONArray("dinner");
        dinnerNum = dinnerJSONArray.length();
        for (int i = 0; i < dinnerJSONArray.length(); i++) {
            LevelCalorie levelCalorie = new LevelCalorie(context, dinnerJSONArray.optJSONObject(i));
            levelCalorie.type = "dinner";
            defaultdinnerLevelCalorie.put(levelCalorie.name, levelCalorie);
        }
        // This must run after all three maps are filled, or recipeList would miss meals.
        handleData();
    }

    @Override
    public String getItemId() {
        // Joins the three ids with hyphens. For example, day 3, recipe 12 and detail 45 give
        // "3-12-45".
        return new StringBuilder().append(recipeDay).append('-').append(recipeId)
                .append('-').append(recipeDetailId).toString();
    }

    /**
     * Rebuilds recipeList from the three default maps and can be called again after the maps
     * change. A new list is assigned, so a list obtained earlier keeps its old contents.
     */
    public void handleData() {
        List<LevelCalorie> temp = new ArrayList<LevelCalorie>();
        addToList(temp, defaultBreakfastLevelCalorie);
        addToList(temp, defaultlunchLevelCalorie);
        addToList(temp, defaultdinnerLevelCalorie);
        recipeList = temp;
    }

    /**
     * Appends the values in the map's key iteration order, which for the LinkedHashMaps passed
     * here is insertion order.
     */
    private void addToList(List<LevelCalorie> target, Map<String, LevelCalorie> origin) {
        for (String key : origin.keySet()) {
            target.add(origin.get(key));
        }
    }
}
