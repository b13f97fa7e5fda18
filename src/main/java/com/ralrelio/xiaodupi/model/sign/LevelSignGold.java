/*
 * Parses one daily sign-in reward: the day it is shown on, its type through AwardTypeList.parser,
 * its amount, count and link. It also reads an optional prop or homepage gift object when the
 * response carries one.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class LevelSignGold extends IModel {

    public int showDate;
    public int award;
    public int num;
    public String url;
    public AwardTypeList awardType;
    public SignPropAward signPropAward;
    public SignGift signGift;

    public LevelSignGold(Context act, JSONObject jsonObject) {
        super(act, jsonObject);
        String showDateStr = jsonObject.optString("show_date");
        // Keeps only the day of month from the year-month-day show_date text; a value with fewer
        // than three parts throws here.
        showDate = Integer.valueOf(showDateStr.split("-")[2]);
        awardType = AwardTypeList.parser(jsonObject.optString("award_type"));
        award = jsonObject.optInt("award");
        num = jsonObject.optInt("num");
        url = jsonObject.optString("url");

        // isNull is true both for a missing key and for a JSON null, so signPropAward and signGift
        // stay null unless the nested value is present.
        if (!jsonObject.isNull("item_consumable")) {
            JSONObject object = jsonObject.optJSONObject("item_consumable");
            signPropAward = new SignPropAward(act, object);
        }

        if (!jsonObject.isNull("homepage_gift")) {
            JSONObject object = jsonObject.optJSONObject("homepage_gift");
            signGift = new SignGift(act, object);
        }
    }

    public enum AwardTypeList {
        GOLD, CONSUMABLE, HOMEPAGEGIFT, DRAWTICKET, NONE;

        public static AwardTypeList parser(String str) {
            // Any text other than the four listed values, including what optString returns for a
            // missing key, maps to NONE.
            AwardTypeList awardTypeList = NONE;

            switch (str) {
                case "gold":
                    awardTypeList = GOLD;
                    break;
                case "item_consumable":
                    awardTypeList = CONSUMABLE;
                    break;
                case "homepage_gift":
                    awardTypeList = HOMEPAGEGIFT;
                    break;
                case "draw_ticket":
                    awardTypeList = DRAWTICKET;
                    break;
            }
            return awardTypeList;
        }
    }
}
