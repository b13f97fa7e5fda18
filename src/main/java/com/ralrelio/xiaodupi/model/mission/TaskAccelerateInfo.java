package com.ralrelio.xiaodupi.model.mission;

import unnamed.JsonField;

/**
 * How a task can be sped up: the type ("gift", "apply_friend", ...) and the button text.
 */
public class TaskAccelerateInfo {

    @JsonField(value = "type")
    private String type;

    @JsonField(value = "text")
    private String text;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
