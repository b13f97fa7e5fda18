/*
 * Reads a topic entry from JSON, putting the "class" key into className because class is a Java
 * keyword; missing keys leave empty strings.
 */
package com.ralrelio.xiaodupi.model.photo;

import org.json.JSONObject;

public class NewTopic {

    public String typeName;
    public String className;
    public String title;
    public String color;
    public String topicStr;

    public NewTopic(JSONObject jsonObject) {
        this.typeName = jsonObject.optString("type_name");
        this.className = jsonObject.optString("class");
        this.title = jsonObject.optString("title");
        this.color = jsonObject.optString("color");
        this.topicStr = jsonObject.optString("topic");
    }
}
