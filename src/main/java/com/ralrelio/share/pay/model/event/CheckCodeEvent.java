/*
 * Event that wraps one JSON object, which subscribers read from its public field.
 */
package com.ralrelio.share.pay.model.event;

import org.json.JSONObject;

public class CheckCodeEvent {
    public JSONObject jsonObject;

    public CheckCodeEvent(JSONObject jsonObject) {
        this.jsonObject=jsonObject;
    }
}
