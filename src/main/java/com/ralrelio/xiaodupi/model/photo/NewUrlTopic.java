/*
 * Reads a linked topic entry from JSON into strings, taking "photo_image" into photoImage; any
 * missing key leaves an empty string.
 */
package com.ralrelio.xiaodupi.model.photo;

import org.json.JSONObject;

public class NewUrlTopic {
    public String id;
    public String image;
    public String text;
    public String url;
    public String photoImage;

    public NewUrlTopic(JSONObject jsonObject) {
        this.id = jsonObject.optString("id");
        this.image = jsonObject.optString("image");
        this.text = jsonObject.optString("text");
        this.url = jsonObject.optString("url");
        this.photoImage = jsonObject.optString("photo_image");

    }
}
