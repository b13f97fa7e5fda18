/*
 * Records one tip on a photo: the tipper's uid, the gold amount, a small avatar image and an
 * avatar border. It is built either directly or from a JSON object.
 */
package com.ralrelio.xiaodupi.model.photo;

import org.json.JSONObject;

public class PhotoTipItem {
    public String uid;
    public int gold;
    public String imageUrl;
    public String avatarBorder;

    public PhotoTipItem(String uid, int gold, String imageUrl) {
        this.uid = uid;
        this.gold = gold;
        this.imageUrl = imageUrl;
    }

    /**
     * Uses opt reads, so missing keys give empty strings and 0 gold instead of throwing; the image
     * comes from the image_small key.
     */
    public PhotoTipItem(JSONObject jo) {
        this.uid = jo.optString("uid");
        this.gold = jo.optInt("gold");
        this.imageUrl = jo.optString("image_small");
        this.avatarBorder = jo.optString("avatar_border");
    }
}
