/*
 * A workout class parsed from JSON with its totals and a list of exercises. Each entry of the
 * nested content object becomes a SportInfo whose id is the entry's key, added in the order
 * content.keys() yields. The remaining flags and height hold view state that callers set.
 */
package com.ralrelio.xiaodupi.model.teachBuilding;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class TeachClassInfo extends IModel {

    /**
     * The input must hold a content object whose values are all objects; optJSONObject returns
     * null otherwise, and the keys() call or the SportInfo constructor would then fail.
     */
    public TeachClassInfo(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        title = jsonObject.optString("title");
        time = jsonObject.optInt("sec");
        calorie = jsonObject.optInt("calorie");
        JSONObject content = jsonObject.optJSONObject("content");
        // The field initializer has already created sportClassInfos before this body runs, so
        // entries can be added directly.
        Iterator<String> iter = content.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            SportInfo sportInfo = new SportInfo(content.optJSONObject(key));
            // The key, not any value inside the entry, is the only source of the exercise id.
            sportInfo.id = key;
            sportClassInfos.add(sportInfo);
        }

    }

    /**
     * isOpen and longHeight are not read from JSON; they start at false and 0.
     */
    public boolean isOpen;
    public int longHeight;
    /**
     * id
     */
    public String id;

    /**
     * title
     */
    public String title;

    /**
     * time
     */
    public int time;

    /**
     * calorie
     */
    public int calorie;

    /**
     * content
     */
    public List<SportInfo> sportClassInfos = new ArrayList<>();

    /**
     * is selected
     */
    public boolean isChecked;

    @Override
    public String toString() {
        return "TeachClassInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", time=" + time +
                ", calorie=" + calorie +
                ", sportClassInfos=" + sportClassInfos +
                '}';
    }
}
