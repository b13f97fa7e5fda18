/*
 * Holds a diet plan's summary and dietitian details, copied one by one from snake_case JSON keys.
 */
package com.ralrelio.xiaodupi.model.eat;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class RecipeIntro extends IModel {
    public int id;
    public String title;
    public String image;
    public String target;
    public String cycle;
    public String intro;
    public String summary;
    public String userNumRate;
    public String dietitianName;
    public String dietitianImage;
    public String dietitianInfo;
    public String avgReduceWeight;

    /**
     * Sets only intro. Every other string stays null and id stays 0.
     */
    public RecipeIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Calls the base constructor first, then maps each key. A missing string becomes empty and a
     * missing id becomes 0.
     */
    public RecipeIntro(Context c, JSONObject json) {
        super(c, json);
        id = json.optInt("id");
        title = json.optString("title");
        image = json.optString("image");
        target = json.optString("target");
        cycle = json.optString("cycle");
        intro = json.optString("intro");
        summary = json.optString("summary");
        userNumRate = json.optString("user_num_rate");
        dietitianInfo = json.optString("dietitian_info");
        avgReduceWeight = json.optString("avg_reduce_weight");
        dietitianName = json.optString("dietitian_name");
        dietitianImage = json.optString("dietitian_image");
    }
}
