/*
 * Builds a shop clothing entry from a JSON object. Display fields (image, large image, shown name)
 * come from the nested "wardrobe" object, while price, identity and flags come from the top level.
 * The item id it reports through CacheListObject is typeId, not the numeric id.
 */
package com.ralrelio.xiaodupi.model.mall;

import com.ralrelio.component.base.model.base.CacheListObject;

import org.json.JSONObject;

/**
 * Model: 商店衣饰
 */

public class MallClothes implements CacheListObject{
    public String image;
    public String imageLarge;
    public String showName;
    public String type;
    public int id;
    public String typeId;

    public int gold;
    public int diamond;

    public boolean isBought;
    public boolean isNew;
    public String missionTitle;

    public MallClothes(JSONObject json) {
        // The "wardrobe" object must be present, because optJSONObject returns null for a missing
        // key and the next line dereferences the result.
        JSONObject wardrobe = json.optJSONObject("wardrobe");
        image = wardrobe.optString("image");
        imageLarge = wardrobe.optString("image_large");
        showName = wardrobe.optString("show_name");
        type = json.optString("sold_type");
        id = json.optInt("id");
        typeId = json.optString("type_id");
        gold = json.optInt("gold");
        diamond = json.optInt("diamond");

        // is_bought and is_new arrive as integers, and only exactly 1 sets the flag. A value of 0
        // or 2, or a missing key, leaves it false.
        if (json.optInt("is_bought") == 1) {
            isBought = true;
        }


        if (json.optInt("is_new") == 1) {
            isNew = true;
        }

        missionTitle = json.optString("mission_title");
    }

    @Override
    public String getItemId() {
        // Returns the string type id, which can be empty when "type_id" is absent.
        return typeId;
    }

    @Override
    public String toString() {
        // missionTitle and typeId are not included in this string.
        return "MallClothes{" +
                "image='" + image + '\'' +
                ", imageLarge='" + imageLarge + '\'' +
                ", showName='" + showName + '\'' +
                ", type='" + type + '\'' +
                ", id=" + id +
                ", gold=" + gold +
                ", diamond=" + diamond +
                ", isBought=" + isBought +
                ", isNew=" + isNew +
                '}';
    }
}
