/*
 * Event that carries one JSON object for subscribers in a public field.
 */
package com.ralrelio.share.pay.model.event;

import org.json.JSONObject;

public class CheckCodeBackEvent {
    public JSONObject jsonObject;

    public CheckCodeBackEvent(JSONObject jsonObject) {
        this.jsonObject=jsonObject;
    }
}
