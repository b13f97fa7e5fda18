/*
 * Holds the summary after a level, read from one JSON object: a LevelMapChange built from that
 * same object, pass and set counts, and weight change. It also holds the reduced, sport, basic and
 * added calorie figures, star count, experience gained and share data.
 */
package com.ralrelio.xiaodupi.model.level;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.level.LevelMapChange;

import org.json.JSONObject;

/**
 * 闯关后的总结
 * <p/>
 */
public class LevelSummary extends IModel {

    public LevelMapChange levelMapChange;

    public int passCount;

    public int sportSetCount;

    public double weightChange;

    public int reduceCalorie;

    public int sportCalorie;

    public int basicCalorie;

    public int starCount;

    public int addExp;

    public int addCalorie;

    public String shareUrl;

    public String shareTitle;

    public LevelSummary(Context context, JSONObject jsr) {
        super(context, jsr);
        this.levelMapChange = new LevelMapChange(context, jsr);
        this.passCount = jsr.optInt("pass_count");
        this.sportSetCount = jsr.optInt("sport_set_count");
        // optDouble returns NaN, not 0, when "weight_change" is missing or not numeric. Check it
        // with Double.isNaN before showing or doing arithmetic with it.
        this.weightChange = jsr.optDouble("weight_change");
        this.reduceCalorie = jsr.optInt("reduce_calorie");
        this.sportCalorie = jsr.optInt("sport_calorie");
        this.basicCalorie = jsr.optInt("basic_calorie");
        this.starCount = jsr.optInt("star_count");
        this.addExp = jsr.optInt("add_exp");
        this.addCalorie = jsr.optInt("add_calorie");
        this.shareUrl = jsr.optString("share_url");
        this.shareTitle = jsr.optString("share_title");
    }
}
