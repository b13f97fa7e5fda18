/*
 * Topic entry read from four JSON string keys, with type taken from type_name; isSelected is local
 * state that starts false.
 */
package com.ralrelio.xiaodupi.model.photo;

import org.json.JSONObject;

public class Topic {
    public String type;
    public String title;
    public String color;
    public String topic;

    public boolean isSelected = false;

    public Topic(JSONObject jsonObject) {
        this.type = jsonObject.optString("type_name");
        this.title = jsonObject.optString("title");
        this.color = jsonObject.optString("color");
        this.topic = jsonObject.optString("topic");
    }
}
