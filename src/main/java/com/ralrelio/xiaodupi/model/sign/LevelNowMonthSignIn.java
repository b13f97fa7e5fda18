/*
 * Parses the current month's sign-in response into public fields: counters and levels come via
 * optInt, signed days from check_day, milestone awards from award and daily rewards from
 * check_award. Each element is passed to its own model constructor. Absent numeric keys read as 0,
 * and absent arrays leave the lists empty.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//本月签到
public class LevelNowMonthSignIn extends IModel {
    public int month;
    public int year;
    public int checkTimes;
    public List<Integer> signList = new ArrayList<>();
    /**
     * Unlike the other lists, this one is created inside the constructor, just before it is
     * filled.
     */
    public List<LevelSignGold> signGolds;
    public int myLevel;
    public List<LevelSignAward> awards = new ArrayList<>();
    public int fixCheckLevel;
    public int fixFreeNum;


    public LevelNowMonthSignIn(Context act, JSONObject jsonObject) {
        super(act, jsonObject);
        signGolds = new ArrayList<>();
        month = jsonObject.optInt("month");
        year = jsonObject.optInt("year");
        checkTimes = jsonObject.optInt("check_times");
        myLevel = jsonObject.optInt("level");
        fixCheckLevel = jsonObject.optInt("fix_check_level");
        fixFreeNum = jsonObject.optInt("fix_free_num");

        JSONArray array = jsonObject.optJSONArray("check_day");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String shareDate = array.optString(i);
                // Each check_day entry is year-month-day text, and only the day of month is kept,
                // so a third part of 07 becomes 7.
                int checkDay = Integer.parseInt(shareDate.split("-")[2]);
                signList.add(checkDay);
            }
        }

        JSONArray award = jsonObject.optJSONArray("award");
        if (award != null && award.length() > 0) {
            for (int i = 0; i < award.length(); i++) {
                LevelSignAward levelSignAward = new LevelSignAward(act, award.optJSONObject(i));
                awards.add(levelSignAward);
            }
        }

        // Elements are added in the order they appear in check_award.
        JSONArray check_award = jsonObject.optJSONArray("check_award");
        if (check_award != null && check_award.length() > 0) {
            for (int i = 0; i < check_award.length(); i++) {
                LevelSignGold signGold = new LevelSignGold(act, check_award.optJSONObject(i));
                signGolds.add(signGold);
            }
        }
    }

}
