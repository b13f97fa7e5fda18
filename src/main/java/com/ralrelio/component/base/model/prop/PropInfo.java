/*
 * Groups the two boost statuses a server object may carry, "exp" and "gold". Each one is parsed
 * into its own PropStatusInfo.
 */
package com.ralrelio.component.base.model.prop;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class PropInfo extends IModel {
    public PropStatusInfo expInfo;
    public PropStatusInfo goldInfo;

    public PropInfo() {

    }

    public PropInfo(Context context, JSONObject json) {
        super(context, json);
        // optJSONObject returns null when the key is missing or is not an object. An absent
        // section therefore leaves its field null, and readers of expInfo and goldInfo must check
        // for null.
        JSONObject expJson = json.optJSONObject("exp");
        if (expJson != null){
            expInfo = new PropStatusInfo(context, expJson);
        }

        JSONObject goldJson = json.optJSONObject("gold");
        if (goldJson != null){
            goldInfo = new PropStatusInfo(context, goldJson);
        }

    }

    public void setExpInfo(PropStatusInfo expInfo) {
        this.expInfo = expInfo;
    }

    public void setGoldInfo(PropStatusInfo goldInfo) {
        this.goldInfo = goldInfo;
    }
}
