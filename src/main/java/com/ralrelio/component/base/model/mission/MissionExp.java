/*
 * Holds the reward from a finished mission: experience, gold, the level before and after, and a
 * list of privilege strings. The JSON constructor reads the numbers through the inherited opt
 * helpers and copies each "level_desc" entry into privilegeList.
 */
package com.ralrelio.component.base.model.mission;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissionExp extends IModel implements Serializable{
    public ArrayList<String> privilegeList; // 特权信息
    public int exp;

    public int oldLevel;
    public int newLevel;
    public int gold;

    /**
     * Starts with an empty list so privilegeList can be iterated or added to without a null check.
     */
    public MissionExp() {
        privilegeList = new ArrayList<>();
    }

    public MissionExp(Context context, JSONObject json) {
        super(context, json);

        privilegeList = new ArrayList<>();
        exp = optInt(json, "exp");
        oldLevel = optInt(json, "old_level");
        newLevel = optInt(json, "new_level");
        gold = optInt(json, "gold");
        JSONArray levelList = optJSONArray(json, "level_desc");
        // If getString throws JSONException for an entry, the error is printed and the entry is
        // skipped, so the list keeps the entries that were read, in array order.
        for (int i = 0; i < levelList.length(); i++) {
            try {
                String level = levelList.getString(i);
                privilegeList.add(level);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
