/*
 * Turns one draw announcement from JSON into a winner nickname and a ready-to-show award text
 * chosen by award_type.
 */
package com.ralrelio.xiaodupi.model.prizeDraw;

import org.json.JSONObject;

public class PrizeDrawNotice {

    public String nickName;
    public String awardName;

    public PrizeDrawNotice(JSONObject result) {
        nickName = result.optString("nickname");
        String awardType = result.optString("award_type");
        int award = result.optInt("award");
        String awardName = result.optString("award_name");
        int awardNum = result.optInt("award_num");

        // optString gives "" for a missing award_type, which lands in the final fallback label.
        // For "gold" with award 50, the text is "50" plus a fixed suffix. For "item_consumable"
        // with award_num 3, it is the award name, "x", 3 and a fixed suffix.
        if (awardType.equals("gold")) {
            this.awardName = award + "肚皮糖";
        } else if (awardType.equals("wardrobe") || awardType.equals("homepage_gift")) {
            this.awardName = awardName;
        } else if (awardType.equals("item_consumable")) {
            this.awardName = awardName + "x" + awardNum + "个";
        } else if (awardType.equals("exp")) {
            this.awardName = award + "经验";
        } else {
            this.awardName = "神秘道具";
        }
    }
}
