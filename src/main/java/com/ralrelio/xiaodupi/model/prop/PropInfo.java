/*
 * Pairs two PropStatusInfo values, one built from the exp object and one from the gold object of
 * the JSON. Each stays null when its key is absent or not an object. The no-arg constructor leaves
 * both null, and the setters let callers replace them later.
 */
package com.ralrelio.xiaodupi.model.prop;

import android.content.Context;

import com.ralrelio.xiaodupi.model.IModel;

import org.json.JSONObject;

public class PropInfo extends IModel {

    public PropStatusInfo goldInfo;

    public PropStatusInfo expInfo;

    public PropInfo() {

    }

    public PropInfo(Context context, JSONObject data) {
        super(context, data);
        JSONObject expJson = data.optJSONObject("exp");
        if (expJson != null) {
            this.expInfo = new PropStatusInfo(context, expJson);
        }

        JSONObject goldJson = data.optJSONObject("gold");
        if (goldJson != null) {
            this.goldInfo = new PropStatusInfo(context, goldJson);
        }
    }

    public void setExpInfo(PropStatusInfo expInfo) {
        this.expInfo = expInfo;
    }

    public void setGoldInfo(PropStatusInfo goldInfo) {
        this.goldInfo = goldInfo;
    }
}
