/*
 * Holds one chapter of the level map: the LevelMapItem levels from "details", whether the chapter
 * has ended, a map type and the barrage settings. The static mapTypeList holds the four type
 * constants in a fixed order: space, winter, cherry, grassland.
 */
package com.ralrelio.xiaodupi.model.level;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.level.LevelMapItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 闯关中的关卡的类
 * <p/>
 */
public class LevelMap extends IModel {

    /**
     * 关卡的类型
     */
    public static final String MAP_TYPE_SAKURA = "cherry";
    public static final String MAP_TYPE_SPACE = "space";
    public static final String MAP_TYPE_WINTER = "winter";
    public static final String MAP_TYPE_FOREST = "grassland";

    /**
     * 关卡列表
     */
    public List<LevelMapItem> levelList = new ArrayList<>();

    /**
     * 当前章节是否已经结束
     */
    public boolean isEnd;

    /**
     * 地图的类型
     */
    public String mapType;

    /**
     * 是否需要弹幕
     */
    public boolean isBarrage;

    /**
     * 是否需要弹幕表情
     */
    public boolean isBarrageEmotion;

    /**
     * barrage相关的东西
     */
    public String userClassId;
    public String clascType;
    public String classTypeId;

    public String addBarrageParams;

    public static List<String> mapTypeList = new ArrayList<>();

    static {
        mapTypeList.add(MAP_TYPE_SPACE);
        mapTypeList.add(MAP_TYPE_WINTER);
        mapTypeList.add(MAP_TYPE_SAKURA);
        mapTypeList.add(MAP_TYPE_FOREST);
    }

    public LevelMap(Context context, JSONObject jsr) {
        this.isEnd = jsr.optBoolean("is_end");
        // mapType is always set to MAP_TYPE_SAKURA here and is not read from JSON. The no-argument
        // constructor leaves it null.
        this.mapType = MAP_TYPE_SAKURA;

        JSONArray detailArray = jsr.optJSONArray("details");

        // A missing "details" array leaves levelList empty. Each element is passed to LevelMapItem
        // as returned by optJSONObject, which is null for a non-object entry.
        if (detailArray != null) {
            for (int i = 0; i < detailArray.length(); i++) {
                JSONObject detail = detailArray.optJSONObject(i);
                this.levelList.add(new LevelMapItem(context, detail));
            }
        }
        this.isBarrage = jsr.optInt("is_barrage") == 1;
        this.isBarrageEmotion = jsr.optInt("is_barrage_emotion") == 1;
        this.userClassId = jsr.optString("user_class_id");
        this.clascType = jsr.optString("class_type");
        this.classTypeId = jsr.optString("class_type_id");
        // Joins type and id with an underscore: class_type "a" and class_type_id "7" give "a_7".
        // When both keys are missing the result is just "_".
        this.addBarrageParams = clascType + "_" + classTypeId;
    }

    public LevelMap() {
    }

    @Override
    public String toString() {
        return "LevelMap{" +
                "levelList=" + levelList +
                ", isEnd=" + isEnd +
                ", mapType='" + mapType + '\'' +
                '}';
    }
}
