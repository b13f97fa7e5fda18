/*
 * One exercise entry within a class. The constructor fills only duration and calorie, while id,
 * classId, imageUrl and name are left for callers to set.
 */
package com.ralrelio.xiaodupi.model.teachBuilding;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class SportInfo extends IModel {

    public SportInfo(JSONObject jsonObject) {
        // org.json optInt yields 0 when the key is missing or not numeric, so time and calorie
        // default to 0.
        time = jsonObject.optInt("sec");
        calorie = jsonObject.optInt("calorie");
    }

    public String classId;

    public String id;

    public int time;

    public int calorie;

    public String imageUrl;

    public String name;

    /**
     * classId is not part of this text.
     */
    @Override
    public String toString() {
        return "SportInfo{" +
                "id='" + id + '\'' +
                ", time=" + time +
                ", calorie=" + calorie +
                ", imageUrl='" + imageUrl + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
