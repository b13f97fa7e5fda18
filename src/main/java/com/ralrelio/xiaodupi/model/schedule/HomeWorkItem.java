/*
 * Builds one day's homework from a JSON result: the date parts, a sorted list of details, the same
 * details grouped by subject key, and a separate snapshot copy. Details dated the same day as
 * HomeWork's todayDate are built with custom-entry registration turned on. HomeWork.setData
 * therefore has to set todayDate and the subjects before it creates items.
 */
package com.ralrelio.xiaodupi.model.schedule;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateFormatter;

// 某日的作业
public class HomeWorkItem extends IModel implements Serializable {
    public List<HomeWorkDetail> originalDetailList;
    public List<HomeWorkDetail> detailList = new ArrayList<>();
    public HashMap<String, List<HomeWorkDetail>> homeWorkMap = new HashMap<>();
    public String id;
    public Date date;
    public int day;
    public int month;
    public int year;
    public String week;
    public boolean isToday;

    public HomeWorkItem() {
    }

    public HomeWorkItem(Context context, JSONObject result) {
        id = result.optString("id");
        Date date = DateFormatter.parse(result.optString("create_date"), false);
        setDate(date);
        JSONArray detail = result.optJSONArray("detail");
        for (int i = 0; i < detail.length(); i++) {
            JSONObject json = detail.optJSONObject(i);
            // Only details from today's date may add new custom homework.
            HomeWorkDetail homeWorkDetail = new HomeWorkDetail(context, json, DateFormatter.isSameDay(date, HomeWork.getInstance().todayDate));

            detailList.add(homeWorkDetail);

            // Groups details per subject in arrival order; the map holds the same objects as
            // detailList.
            List<HomeWorkDetail> iteminsdetailList = homeWorkMap.get(homeWorkDetail.key);
            if (iteminsdetailList == null) {
                iteminsdetailList = new ArrayList<>();
                homeWorkMap.put(homeWorkDetail.key, iteminsdetailList);
            }

            iteminsdetailList.add(homeWorkDetail);
        }

        // Sorting runs after grouping, so only detailList follows the mood-before-class and key
        // order, and the snapshot is taken from the sorted list.
        Collections.sort(detailList);
        copyDetailList();
    }

    /**
     * Makes new objects that copy content, type, name, color, key and isCheck, so later changes to
     * detailList entries do not reach the snapshot; each copy has isChange and isDefault set to
     * true.
     */
    public void copyDetailList() {
        originalDetailList = new ArrayList<>();
        for (HomeWorkDetail d : detailList) {
            HomeWorkDetail dd = new HomeWorkDetail(d.content, d.type, d.name, d.color);
            dd.setKey(d.key);
            dd.isCheck = d.isCheck;
            originalDetailList.add(dd);
        }
    }

    public void setDate(Date date) {
        this.date = date;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        week = DateFormatter.getWeekday(calendar);
        year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so January gives 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }
}
