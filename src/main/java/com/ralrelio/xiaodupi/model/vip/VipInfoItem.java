/*
 * One VIP perk entry read from JSON with its image, three name lines and two colors. The first
 * name line is cleaned of its first bracket pair on the way in.
 */
package com.ralrelio.xiaodupi.model.vip;

import org.json.JSONObject;

/**
 * VIP信息条目
 */
public class VipInfoItem {
    public String imgUrl;
    public String name1;
    public String name2;
    public String name3;
    public String color;
    public String textColor;

    public VipInfoItem(JSONObject jsonObject) {
        imgUrl = jsonObject.optString("image");
        String str = jsonObject.optString("name1");
        // strip the first "[" and the following first "]" from the name
        int beginIndex = str.indexOf("[");
        if (beginIndex >= 0) {
            str = str.substring(0, beginIndex) + str.substring(beginIndex + 1, str.length());
        }
        // The search runs after the "[" has been removed, so the index is taken on the shortened
        // string. Example: "免费[7]天" becomes "免费7]天", then "]" sits at index 3 and the result is
        // "免费7天".
        int endIndex = str.indexOf("]");
        // The check is greater than zero, so a "]" at the very start, as in "]abc", is kept.
        if (endIndex > 0) {
            str = str.substring(0, endIndex) + str.substring(endIndex + 1, str.length());
        }

        name1 = str;
        name2 = jsonObject.optString("name2");
        name3 = jsonObject.optString("name3");
        color = jsonObject.optString("color");
        textColor = jsonObject.optString("text_color");
    }
}
