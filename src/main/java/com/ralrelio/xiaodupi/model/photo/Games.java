package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class Games extends IModel {
    public int id;
    public String image;
    public String url;

    /**
     * Unlike Banner, the id is kept as sent, with no shift.
     */
    public Games(JSONObject jsonObject) {
        this.id = jsonObject.optInt("id");
        this.image = jsonObject.optString("image");
        this.url = jsonObject.optString("url");
    }
}
