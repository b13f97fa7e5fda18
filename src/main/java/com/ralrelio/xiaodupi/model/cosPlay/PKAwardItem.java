/*
 * One award entry read from JSON: its type, count and picture URL. compareTo ranks gold ahead of
 * experience and experience ahead of consumables.
 */
package com.ralrelio.xiaodupi.model.cosPlay;

import org.json.JSONObject;

public class PKAwardItem implements Comparable<PKAwardItem>{
    public static final String AWARD_GOLD = "gold";
    public static final String AWARD_EXP = "exp";
    public static final String AWARD_CONSUMABLE = "item_consumable";

    public String type;
    public int num;
    public String pictureUrl;

    public PKAwardItem(JSONObject json)
    {
        type = json.optString("type");
        // optInt parses a numeric string, so "100" in the sample becomes 100.
        num = json.optInt("num");
        pictureUrl = json.optString("pictureUrl");
    }

    @Override
    public int compareTo(PKAwardItem itemComapre) {
        int ret = 0;
        switch (this.type)
        {
            case AWARD_GOLD:
                ret = -1;
                break;
            case AWARD_EXP:
                switch (itemComapre.type)
                {
                    case AWARD_GOLD:
                        ret = 1;
                        break;
                    default:
                        ret = -1;
                        break;
                }
                break;
            case AWARD_CONSUMABLE:
                ret = 1;
                break;
        }
        return ret;
    }
}
