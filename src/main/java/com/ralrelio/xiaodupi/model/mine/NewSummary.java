/*
 * Turns one summary JSON object into integer counters, store and credit fields, and an ordered
 * list of SummaryDetail display rows. Four counter rows (candies gained, candies spent, tips
 * received, tips given) are appended first. The store, footprint and visit-day rows are then each
 * inserted at index 0, so later inserts land ahead of earlier ones, and an impression row is
 * appended last. The finished list is copied into summaryHistoryDetailList, and
 * getSummaryDetailList picks one of the two lists by dayType.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.R;

public class NewSummary extends IModel {
    public List<SummaryDetail> summaryDetailList;
    public List<SummaryDetail> summaryHistoryDetailList;
    public int candyOut;//花费
    public int candyIn;//获得
    public int beTipTimes;//被打赏
    public int tipTimes;//打赏了
    public int stepCount;
    public int sportSec;//锻炼时间
    public int sportSetCount;//锻炼组数/跑步圈数
    public int starCount;//收藏次数
    public int addCalorie;//吃饭摄入
    public int signCount;//到访天数
    public int photoCount;//上传照片数量
    public int reduceCalorie;//锻炼消耗
    public int userClassCount;
    public int storeGoldIn;
    public String stroreName;//店铺名称
    public int scoreCreditXdp;
    public String urlCredit;
    public int dupiPoint;
    public List<String> impressionList;//成长印象

    public NewSummary(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
        summaryDetailList = new ArrayList<>();
        summaryHistoryDetailList = new ArrayList<>();
        candyOut = jsonObject.optInt("gold_out");
        candyIn = jsonObject.optInt("gold_in");
        beTipTimes = jsonObject.optInt("tip_num");
        tipTimes = jsonObject.optInt("tip_out_num");
        stepCount = jsonObject.optInt("step_num");
        sportSec = jsonObject.optInt("sport_sec");
        sportSetCount = jsonObject.optInt("sport_set_count");
        starCount = jsonObject.optInt("star_count");
        addCalorie = jsonObject.optInt("add_calorie");
        signCount = jsonObject.optInt("sign_date");
        photoCount = jsonObject.optInt("photo_num");
        reduceCalorie = jsonObject.optInt("reduce_calorie");
        userClassCount = jsonObject.optInt("user_class_count");
        storeGoldIn = jsonObject.optInt("store_gold_in");
        // Read from the top-level "name" key first; a store_info object, when present, overwrites
        // it at the store step below.
        stroreName = jsonObject.optString("name");
        scoreCreditXdp = jsonObject.optInt("score_credit_xdp");
        urlCredit = jsonObject.optString("url_credit");
        // When dupi_info is absent or not an object, dupiPoint keeps its default of 0.
        JSONObject dupiJson = jsonObject.optJSONObject("dupi_info");
        if (dupiJson != null) {
            dupiPoint = dupiJson.optInt("dupi_point");
        }

        summaryDetailList.add(new SummaryDetail(R.drawable.zj_image_huodedupitang,
                "获得", candyIn + "", "肚皮糖", "#FFB156", true));
        summaryDetailList.add(new SummaryDetail(R.drawable.zj_image_huafei,
                "花费", candyOut + "", "肚皮糖", "#38BDB6", false));

        summaryDetailList.add(new SummaryDetail(R.drawable.zj_image_beidashang,
                "被打赏", beTipTimes + "", "次", "#5CCC69", true));
        summaryDetailList.add(new SummaryDetail(R.drawable.zj_image_dashang,
                "打赏了", tipTimes + "", "次", "#38BDB6", false));

        JSONObject storeInfoJson = jsonObject.optJSONObject("store_info");
        // The store row is added only when store_info yields a non-empty name. Its label, count
        // and unit are empty, so SummaryDetail builds no showStr and the name travels in storeName
        // instead.
        if (storeInfoJson != null) {
            stroreName = storeInfoJson.optString("name");
            if (!stroreName.isEmpty()) {
                SummaryDetail summaryDetail = new SummaryDetail(
                        R.drawable.zj_image_shangdian,
                        "", "", "",
                        "#FFB156",
                        false);
                summaryDetail.storeName = stroreName;
                summaryDetailList.add(0, summaryDetail);
            }
        }
        // opt returns null only for an absent key, so a photo_num of 0 still produces a row.
        if (jsonObject.opt("photo_num") != null) {
            summaryDetailList.add(0, new SummaryDetail(R.drawable.zj_image_zuji,
                    "发过", photoCount + "", "条足迹", "#38BDB6", true));
        }

        // Inserted at index 0 after the photo and store rows, so this row ends up first; with all
        // three present the order is visit days, footprints, store, then the four counter rows.
        if (jsonObject.opt("sign_date") != null) {
            summaryDetailList.add(0, new SummaryDetail(R.drawable.zj_image_qindao,
                    "来到小肚皮", signCount + "", "天了", "#FFAD4F", false));
        }

        JSONArray tagsJsonArray = jsonObject.optJSONArray("impression_name_list");
        // impressionList stays null when the array is missing or empty, and no impression row is
        // added.
        if (tagsJsonArray != null && tagsJsonArray.length() > 0) {
            impressionList = new ArrayList<>();
            for (int i = 0; i < tagsJsonArray.length(); i++) {
                String nameStr = tagsJsonArray.optString(i);
                if (nameStr != null) {
                    impressionList.add(nameStr);
                }
            }
            // The impression row has logo 0 and an empty name, so it carries no showStr. It holds
            // its own copy of the impression names and sits at the end of the list.
            SummaryDetail summaryDetail = new SummaryDetail(
                    0,
                    "", "", "",
                    "#FFB156",
                    false);
            summaryDetail.impressionList = new ArrayList<>();
            for (int i = 0; i < impressionList.size(); i++) {
                summaryDetail.impressionList.add(impressionList.get(i));
            }
            summaryDetailList.add(summaryDetail);
        }
        // The history list is a separate ArrayList holding the same SummaryDetail objects, so
        // edits to a row show in both lists, while adding or removing rows affects only one.
        this.summaryHistoryDetailList.addAll(this.summaryDetailList);
    }

    /**
     * dayType 1 selects summaryDetailList; any other value, such as 0 or 7, selects
     * summaryHistoryDetailList.
     */
    public List<SummaryDetail> getSummaryDetailList(int dayType) {
        if (dayType == 1) return summaryDetailList;
        else return summaryHistoryDetailList;
    }
}
