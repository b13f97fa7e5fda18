/*
 * Holds one experience row parsed from JSON: a level and its experience numbers, with the end
 * value kept from going negative.
 */
package com.ralrelio.xiaodupi.model.level.detail;

import android.content.Context;

import com.ralrelio.xiaodupi.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

public class LevelExp extends IModel  implements Serializable {
    public int level;
    public int levelExp;
    public float startExp;
    public float endExp;

    public LevelExp() {
    }

    public LevelExp(Context context, JSONObject dict) {
        super(context, dict);
        level = dict.optInt("level");
        levelExp = dict.optInt("levelExp");
        // Both bounds are read as integers and then widened to float, so a fractional JSON value
        // is truncated first: 12.7 becomes 12.0.
        startExp = dict.optInt("startExp");
        endExp = dict.optInt("endExp");
        // Clamp: an endExp of -5 becomes 0. startExp is not clamped.
        if (endExp < 0) {
            endExp = 0;
        }
    }

    @Override
    public String toString() {
        return "LevelExp{" +
                "level=" + level +
                ", levelExp=" + levelExp +
                ", startExp=" + startExp +
                ", endExp=" + endExp +
                '}';
    }
}
