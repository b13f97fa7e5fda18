/*
 * Wraps a JSONObject reference unchanged so it travels as one typed object.
 */
package com.ralrelio.xiaodupi.model.event;

import org.json.JSONObject;

public class CheckCodeEvent {
    public JSONObject jsonObject;

    public CheckCodeEvent(JSONObject json) {
        jsonObject = json;
    }
}
