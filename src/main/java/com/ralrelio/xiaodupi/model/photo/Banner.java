/*
 * Holds one banner entry read from JSON after the IModel constructor gets the same context and
 * object. A missing "id" gives 0, as optInt does, and missing text keys give an empty string, as
 * optString does.
 */
package com.ralrelio.xiaodupi.model.photo;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class Banner extends IModel {
    public int id;
    public String image;
    public String url;
    public String name;

    public Banner(Context context, JSONObject jsonObject) {
        super(context, jsonObject);

        this.id = jsonObject.optInt("id");
        this.image = jsonObject.optString("image");
        this.url = jsonObject.optString("url");
        this.name = jsonObject.optString("name");

    }
}
