/*
 * One receiver of a red packet, built either from explicit values or from a receive_list entry in
 * JSON.
 */
package com.ralrelio.xiaodupi.model.photo;

import org.json.JSONObject;

public class PacketUser {

    public String uid;
    public int gold;
    public String name;
    public String image;
    public String border;
    public int vipLevel;

    public PacketUser(String uid, int gold, String name, String image, String border, int vipLevel) {
        this.uid = uid;
        this.gold = gold;
        this.name = name;
        this.image = image;
        this.border = border;
        this.vipLevel = vipLevel;
    }

    /**
     * The JSON keys differ from the field names: receive_uid and receive_gold fill uid and gold,
     * and image_small, avatar_border and vip_level fill image, border and vipLevel.
     */
    public PacketUser(JSONObject user) {
        uid = user.optString("receive_uid");
        gold = user.optInt("receive_gold");
        name = user.optString("nickname");
        image = user.optString("image_small");
        border = user.optString("avatar_border");
        vipLevel = user.optInt("vip_level");
    }
}
