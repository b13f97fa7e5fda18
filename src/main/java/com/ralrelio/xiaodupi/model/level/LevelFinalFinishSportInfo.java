/*
 * Holds one exercise line of the final summary, its name and number of sets, read from a JSON
 * object that must not be null. toString gives a compact form for debug output.
 */
package com.ralrelio.xiaodupi.model.level;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 最终结算界面运动情况的统计
 * <p/>
 */
public class LevelFinalFinishSportInfo extends IModel implements Serializable {

    /**
     * 运动组数
     */
    public int count;

    /**
     * 运动的名称
     */
    public String name;

    public LevelFinalFinishSportInfo(JSONObject jsr) {
        count = jsr.optInt("count");
        name = jsr.optString("name");
    }

    @Override
    public String toString() {
        return "LevelFinalFinishSportInfo{" +
                "count=" + count +
                ", name='" + name + '\'' +
                '}';
    }
}
