/*
 * Copies one consumable prop's details from JSON into public fields; LevelSignGold and SignAward
 * build it from their nested item_consumable data.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class SignPropAward extends IModel {

    public int id;
    public String name;
    public String image;
    public String imageSmall;
    public String summary;
    public String propType;
    public String useType;
    public int lastSeconds;
    public int num;

    public SignPropAward(Context act, JSONObject jsonObject) {
        super(act, jsonObject);
        id = jsonObject.optInt("id");
        name = jsonObject.optString("name");
        image = jsonObject.optString("image");
        imageSmall = jsonObject.optString("image_small");
        summary = jsonObject.optString("summary");
        // Two field names differ from their keys: propType comes from item_type, and lastSeconds
        // comes from last_second.
        propType = jsonObject.optString("item_type");
        useType = jsonObject.optString("use_type");
        lastSeconds = jsonObject.optInt("last_second");
        num = jsonObject.optInt("num");
    }
}
