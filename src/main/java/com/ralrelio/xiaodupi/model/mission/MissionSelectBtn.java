/*
 * Reads one child button of a mission: title, mission type id, detail id and "mission_type". That
 * key is read here as an int, unlike the string Mission keeps for the same key.
 */
package com.ralrelio.xiaodupi.model.mission;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

public class MissionSelectBtn extends IModel implements Serializable {
    public String title;
    public int missionTypeId;
    public int missionType;
    public String missionDetailId;

    public MissionSelectBtn(Context context, JSONObject json) {
        super(context, json);
        title = json.optString("title");
        missionTypeId = json.optInt("mission_type_id");
        missionType = json.optInt("mission_type");
        missionDetailId = json.optString("mission_detail_id");
    }
}
