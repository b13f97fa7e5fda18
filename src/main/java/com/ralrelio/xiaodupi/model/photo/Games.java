package com.ralrelio.xiaodupi.model.photo;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class Games extends IModel {
    public int id;
    public String image;
    public String url;

    /**
     * The id is kept as sent, as in Banner.
     */
    public Games(JSONObject jsonObject) {
        this.id = jsonObject.optInt("id");
        this.image = jsonObject.optString("image");
        this.url = jsonObject.optString("url");
    }
}
