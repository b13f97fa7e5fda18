/*
 * Holds a reward result read from JSON: exp, gold, old and new level, and the level_desc strings.
 * The JSON constructor runs the IModel superclass constructor first, then reads each key with that
 * superclass's opt helpers.
 */
package com.ralrelio.xiaodupi.model.mission;

import android.content.Context;

import com.ralrelio.xiaodupi.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissionExp extends IModel implements Serializable
{

    public  int exp;
    public  int oldLevel;
    public  int newLevel;
    public ArrayList<String> privilegeList = new ArrayList<String>();

    public int gold;

    public MissionExp()
    {

    }

    public MissionExp(Context context, JSONObject data)
    {
        super(context, data);
        this.exp = optInt(data, "exp");
        this.oldLevel = optInt(data, "old_level");
        this.newLevel = optInt(data, "new_level");
        this.gold = optInt(data, "gold");
        JSONArray array = optJSONArray(data, "level_desc");
        // Each level_desc entry is read as a string. If reading one entry throws JSONException,
        // its stack trace is printed, that entry is left out, and later entries are still added.
        for (int i = 0; i < array.length(); i ++)
        {
            try {
                this.privilegeList.add(array.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
