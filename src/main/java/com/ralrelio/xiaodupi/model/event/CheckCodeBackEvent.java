/*
 * Wraps a JSONObject reference unchanged so it travels as one typed object.
 */
package com.ralrelio.xiaodupi.model.event;

import org.json.JSONObject;

public class CheckCodeBackEvent {
    public JSONObject jsonObject;

    public CheckCodeBackEvent(JSONObject json) {
        jsonObject = json;
    }
}
