/*
 * Gson model of a task's speed-up option: a type string that selects the kind of speed-up, and the
 * text shown on its button.
 */
package com.ralrelio.xiaodupi.model.mission;

import com.google.gson.annotations.SerializedName;

/**
 * How a task can be sped up: the type ("gift", "apply_friend", ...) and the button text.
 */
public class TaskAccelerateInfo {

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "text")
    private String text;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
