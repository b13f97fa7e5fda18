/*
 * Holds one make-up sign-in option: the date to fill, its gold cost and whether it is free.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class Retroactive extends IModel {

    public String fixDate;
    public int costGold;
    public boolean isFreeCheck;
    public int fixDay;

    public Retroactive(Context act, JSONObject jsonObject) {
        super(act, jsonObject);
        fixDate = jsonObject.optString("fix_date");
        costGold = jsonObject.optInt("cost_gold");
        isFreeCheck = jsonObject.optBoolean("is_free_check");
        // fixDay is the third hyphen-separated part of fix_date, which is the day of month.
        fixDay = Integer.parseInt(fixDate.split("-")[2]);
    }

}
