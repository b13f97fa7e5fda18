/*
 * Level map entry parsed from JSON: an id, a number read twice into levelIndex and levelName, a
 * color mapped from its text, and a click flag.
 */
package com.ralrelio.component.base.model.level;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LevelMapItem extends IModel implements Serializable {
    public int levelId;
    public int levelIndex;
    public int levelName;
    public Color levelColor;
    public boolean isClick;
    public enum Color {
        GREEN,
        YELLOW,
        YELLOW_STAR,
        WHITE_STAR,
        BLACK;
        /**
         * Lookup matches keys exactly, so any text outside these five, such as "Green", gives null
         * rather than an error.
         */
        private static Map<String, Color> map = new HashMap<String, Color>(){{
            put("green", GREEN);
            put("yellow", YELLOW);
            put("yellow_star", YELLOW_STAR);
            put("white_star", WHITE_STAR);
            put("black",BLACK);
        }};
        public static Color fromString(String string) {
            return map.get(string);
        }
    }

    public LevelMapItem() {

    }

    public LevelMapItem(Context context, JSONObject jo) {
        super(context, jo);
        levelId = jo.optInt("id");
        levelIndex = jo.optInt("num");
        // levelName receives the same "num" value as levelIndex; for example, num 7 sets both to
        // 7.
        levelName = jo.optInt("num");
        levelColor = Color.fromString(jo.optString("color"));
        // optBoolean accepts a JSON boolean or the strings "true" and "false", and falls back to
        // false otherwise.
        isClick = jo.optBoolean("is_click");
    }
    @Override
    public String toString() {
        return "LevelMapItem{" +
                "levelId=" + levelId +
                ", levelIndex=" + levelIndex +
                ", levelName=" + levelName +
                ", levelColor=" + levelColor +
                ", isClick=" + isClick +
                '}';
    }
}
