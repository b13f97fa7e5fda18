/*
 * Parses one level button from JSON, including an optional quiz question. A button type listed in
 * eventDic is turned into the generic "appUrl" type. The mapped event name is kept in eventType,
 * so buttons sharing "appUrl" can still be told apart. LevelDetail may later overwrite type with
 * "calculateCalorie".
 */
package com.ralrelio.xiaodupi.model.level.detail;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LevelDetailButton extends IModel implements Serializable {

    /**
     * Maps raw server types to event names. For example, "weight" becomes type "appUrl" with
     * eventType "RecordWeight".
     */
    private static Map<String, String> eventDic = new HashMap<String, String>() {{
        put("photoPublish", "PhotoPublish");
        put("weight", "RecordWeight");
        put("photoDetail", "PhotoComment");
        put("address", "FillAddress");
    }};

    /**
     * 按钮类型，命中 eventDic 的类型会改为 appUrl
     */
    public String type;

    public String subType;

    /**
     * 按钮标题
     */
    public String title;

    /**
     * 跳转链接
     */
    public String url;

    public String downloadUrl;
    /**
     * 对应 跳转的各个事件的 type
     */
    public String eventType;

    /**
     * 是否可用
     */
    public boolean isEnabled;

    public LevelQuestion question;

    /**
     * 当前按钮是否增加卡路里，食物列表可做按钮使用
     */
    public boolean isEffectCalorie;

    public LevelDetailButton() {
    }

    public LevelDetailButton(JSONObject jsonObject) {
        type = jsonObject.optString("type");
        subType = jsonObject.optString("sub_type");
        title = jsonObject.optString("name");
        url = jsonObject.optString("url");
        downloadUrl = jsonObject.optString("download_url");
        // The server sends a "disabled" flag, so its value is inverted here.
        isEnabled = !optBoolean(jsonObject, "disabled");
        isEffectCalorie = optBoolean(jsonObject, "is_effect_calorie");
        // A type not in eventDic is kept as it is, and eventType stays null.
        if (eventDic.containsKey(type)) {
            eventType = eventDic.get(type);
            type = "appUrl";
        }
        JSONObject questionObject = jsonObject.optJSONObject("question");
        if (questionObject != null) {
            question = new LevelQuestion(questionObject);
        }
    }

    @Override
    public String toString() {
        return "LevelDetailButton{" +
                "type='" + type + '\'' +
                ", subType='" + subType + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", eventType='" + eventType + '\'' +
                ", isEnabled=" + isEnabled +
                ", question=" + question +
                ", isEffectCalorie=" + isEffectCalorie +
                '}';
    }
}
