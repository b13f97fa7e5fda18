/*
 * Holds one level entry of the level map parsed from JSON: an id, a number, a display colour
 * mapped from a string key, and whether it can be clicked. The nested Color enum turns the colour
 * key into a constant through a fixed lookup table.
 */
package com.ralrelio.xiaodupi.model.level;

import android.content.Context;

import com.ralrelio.xiaodupi.model.IModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LevelMapItem extends IModel implements Serializable {

    /**
     * 关卡id
     */
    public int levelId;

    /**
     * 关卡序号
     */
    public int levelIndex;

    /**
     * 关卡名称
     */
    public int levelName;

    public Color levelColor;

    public boolean isClick;

    public LevelMapItem() {
    }

    /**
     * super(context, dict) runs before any field is read.
     */
    public LevelMapItem(Context context, JSONObject dict) {
        super(context, dict);
        levelId = dict.optInt("id");
        levelIndex = dict.optInt("num");
        // levelName takes the same num value as levelIndex.
        levelName = dict.optInt("num");
        // fromString returns null when the colour key is missing or is not one of the five mapped
        // keys, so levelColor can be null.
        levelColor = Color.fromString(dict.optString("color"));
        isClick = dict.optBoolean("is_click");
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

    public enum Color {
        GREEN, YELLOW, YELLOW_STAR, WHITE_STAR, BLACK;

        /**
         * Keys are lowercase and matched exactly and case-sensitively, so "GREEN" finds nothing.
         */
        private static Map<String, Color> map = new HashMap<String, Color>() {{
            put("green", GREEN);
            put("yellow", YELLOW);
            put("yellow_star", YELLOW_STAR);
            put("white_star", WHITE_STAR);
            put("black", BLACK);
        }};

        /**
         * Example: "yellow_star" gives YELLOW_STAR, while "Yellow" gives null.
         */
        public static Color fromString(String key) {
            return map.get(key);
        }
    }
}
