/*
 * Describes one reward tier of a PK ranking: a rank range from index1 to index2, counted either by
 * percentage or by place, plus the award items. The constructor reads the range and sorts the
 * items with PKAwardItem's compareTo. isCurrentRank tests whether a user's rank string falls
 * inside the range.
 */
package com.ralrelio.xiaodupi.model.cosPlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 {
 "index1": "1",
 "type": "percent",
 "index2": "10",
 "award": [
 {
 "type": "gold",
 "num": "100",
 "pictureUrl": "xxx"
 },
 {
 "type": "item_consumable",
 "num": "1",
 "pictureUrl": "xxx"
 }
 ]
 }
 */
public class PKAward{
    /**
     * Values compared against type to decide how a rank string is read: as a percentage or as a
     * plain place number.
     */
    public static String PERCENT = "percent";
    public static String NUM = "num";
    public String index1;
    public String type;
    public String index2;

    public List<PKAwardItem> pkAwardItemList;//奖励列表

    public PKAward(JSONObject json) {
        pkAwardItemList = new ArrayList<>();

        index1 = json.optString("index1");
        index2 = json.optString("index2");
        type = json.optString("type");

        JSONArray itemJsonArray = json.optJSONArray("award");
        for (int i = 0; i < itemJsonArray.length();i++){
            JSONObject itemJson = itemJsonArray.optJSONObject(i);
            PKAwardItem pkAwardItem = new PKAwardItem(itemJson);
            pkAwardItemList.add(pkAwardItem);
        }

        //对奖励进行排序
        Collections.sort(pkAwardItemList);
    }

    /**
     *  判断当前奖励区间，是不是当前用户的排名
     * @return boolean
     */
    public boolean isCurrentRank(String rank){
        boolean isCurrentRank = true;
        //未排名
        if (rank == null || rank.equals("")){
            // A null or empty rank means the user is unranked, so no tier matches.
            return false;
        }
        //百分比
        if (rank.contains("%") && type.equals(PERCENT)){
            // The trailing percent sign is dropped, so "5%" becomes 5. With index1 "1" and index2
            // "10", 5 lies within the inclusive range and the result is true. Only whole numbers
            // parse: "5.5%" throws NumberFormatException.
            int userRankNum = Integer.parseInt(rank.substring(0,rank.length() - 1));
            int num1 = Integer.parseInt(index1);
            int num2 = Integer.parseInt(index2);
            if (userRankNum >= num1 && userRankNum <= num2){
                isCurrentRank = true;
            }else {
                isCurrentRank = false;
            }
        }
        else if (!rank.contains("%") && type.equals(NUM)){
            // A place rank is compared directly. For example, "11" against the range "1" to "10"
            // is greater than 10, so the result is false.
            int userRankNum = Integer.parseInt(rank);
            int num1 = Integer.parseInt(index1);
            int num2 = Integer.parseInt(index2);

            if (userRankNum >= num1 && userRankNum <= num2){

                isCurrentRank = true;
            }else {
                isCurrentRank = false;
            }
        }else {
            // A mismatched kind never matches, for example "5%" checked against a tier whose type
            // is num.
            isCurrentRank = false;
        }
        return isCurrentRank;
    }

}
