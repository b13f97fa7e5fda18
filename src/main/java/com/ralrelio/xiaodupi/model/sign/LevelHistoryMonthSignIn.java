/*
 * Turns a sign-in history response into one LevelMonthSignIn per month, ordered oldest first. The
 * constructor reads the cut-off month from date, then walks backward month by month from the given
 * start, building each month's day list and title. When the response has no list object, it builds
 * at most two empty months instead.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

//签到
public class LevelHistoryMonthSignIn extends IModel {

    public ArrayList<LevelMonthSignIn> levelMonthSignIns = new ArrayList<>();
    public int abortYear, abortMonth;
    public int checkTotalDay;
    private int lastYear, lastMonth;


    public LevelHistoryMonthSignIn(Context act, JSONObject jsonObject, int lastYear, int lastMonth) {
        super(act, jsonObject);
        // date must hold at least a year and a month separated by hyphens, or the parsing below
        // throws.
        String[] dates = jsonObject.optString("date").split("\\-");
        this.lastYear = lastYear;
        this.lastMonth = lastMonth;
        abortYear = Integer.valueOf(dates[0]);
        abortMonth = Integer.valueOf(dates[1]);

        JSONObject object = jsonObject.optJSONObject("list");
        checkTotalDay = jsonObject.optInt("check_total_day");

        if (object != null) {
            Iterator<String> iterator = object.keys();

            // The loop runs once per key in list, but the key itself is skipped: the array is
            // looked up under the year.month text built from the counters, so the n-th pass reads
            // the month n-1 steps before the start.
            while (iterator != null && iterator.hasNext()) {
                LevelMonthSignIn levelMonthSignIn = new LevelMonthSignIn();

                iterator.next();
                StringBuilder keyBuffer = new StringBuilder();
                keyBuffer.append(lastYear).append(".").append(lastMonth);
                JSONArray array = object.optJSONArray(keyBuffer.toString());
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        String shareDate = array.optString(i);
                        // Each entry is year-month-day text; only the day goes into list, and the
                        // month fields end up holding the year and month of the last entry.
                        levelMonthSignIn.currentYear = Integer.parseInt(shareDate.split("-")[0]);
                        levelMonthSignIn.currentMonth = Integer.parseInt(shareDate.split("-")[1]);
                        int checkDay = Integer.parseInt(shareDate.split("-")[2]);
                        levelMonthSignIn.list.add(checkDay);
                    }
                } else {
                    levelMonthSignIn.currentYear = lastYear;
                    levelMonthSignIn.currentMonth = lastMonth;
                }

                StringBuilder buffer = new StringBuilder();
                buffer.append(keyBuffer.toString())
                        .append("月(签到").append(levelMonthSignIn.list.size()).append("天)");
                levelMonthSignIn.monthTitle = buffer.toString();
                // Inserting at index 0 while walking backward leaves the list ordered oldest
                // first.
                levelMonthSignIns.add(0, levelMonthSignIn);

                // This decrements the constructor parameter, not the field; month 1 rolls over to
                // month 12 of the previous year, so Y.1 is followed by (Y-1).12.
                --lastMonth;
                if (lastMonth == 0) {
                    --lastYear;
                    lastMonth = 12;
                }
            }

        } else {
            //默认加载两个月的内容
            for (int j = 0; j < 2; j++) {
                // With abortYear equal to the starting year and abortMonth 5, a start at month 5
                // builds month 5, and month 4 then meets this check and ends the loop with one
                // month.
                if (this.lastYear <= abortYear && this.lastMonth < abortMonth) {
                    break;
                }
                LevelMonthSignIn levelMonthSignIn = new LevelMonthSignIn();
                levelMonthSignIn.currentYear = this.lastYear;
                levelMonthSignIn.currentMonth = this.lastMonth;

                StringBuilder buffer = new StringBuilder();
                buffer.append(this.lastYear).append(".").append(this.lastMonth)
                        .append("月(签到").append(levelMonthSignIn.list.size()).append("天)");
                levelMonthSignIn.monthTitle = buffer.toString();
                levelMonthSignIns.add(0, levelMonthSignIn);

                --this.lastMonth;
                if (this.lastMonth == 0) {
                    --this.lastYear;
                    this.lastMonth = 12;
                }
            }
        }
    }

}
