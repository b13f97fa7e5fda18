/*
 * Reads one exercise item entry from JSON: its set count, name and item sport id, defaulting to 0
 * or an empty string when a key is missing.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class SummaryDetailData extends IModel {


    public int itemSetCount;
    public String name;
    public int itemSportId;

    public SummaryDetailData(Context context, JSONObject jsonObject)
    {
        super(context, jsonObject);
        itemSetCount = jsonObject.optInt("item_set_count");
        name = jsonObject.optString("name");
        itemSportId = jsonObject.optInt("item_sport_id");
    }

}
