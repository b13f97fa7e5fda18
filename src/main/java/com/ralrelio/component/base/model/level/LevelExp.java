/*
 * Level record built from a JSON object: level and levelExp are read as ints, and startExp and
 * endExp are read as ints and widened to float. The no-argument constructor leaves all four at
 * zero.
 */
package com.ralrelio.component.base.model.level;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

public class LevelExp extends IModel implements Serializable {
    public int level;
    public int levelExp;
    public float startExp;
    public float endExp;

    public LevelExp() {

    }

    public LevelExp(Context context, JSONObject jo) {
        super(context, jo);

        level = jo.optInt("level");
        levelExp = jo.optInt("levelExp");
        startExp = jo.optInt("startExp");
        endExp = jo.optInt("endExp");
        // A negative endExp is clamped to 0; for example, -5 becomes 0.0.
        if (endExp < 0) endExp = 0;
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
