/*
 * Reads a contest theme from JSON in one of the three shapes sampled below: a running contest, a
 * contest not yet started, or no contest. Contest fields are read only when "contest_info" exists,
 * while join_level is read in every case.
 */
package com.ralrelio.xiaodupi.model.cosPlay;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 *
 已开始?ture:false
 {
 "join_level": 1,
 "contest_info": {
 "last_contest_id": "20",
 "summary": "这一次小兔酒馆新来了一批客人！给他们安排好座位，点好餐，他们就是今天的主顾啦",
 "id": "21",
 "image": "...",
 "end_datetime": "2017-05-31 08:24:39",
 "join_gold": "10",
 "add_experience": "5",
 },

 }
 *
 *
 * 未开始status:-1&&join_level <= usre_info->level
 {
 "join_level": 1,
 "contest_info": {
 "begin_datetime": "2017-03-01 19:00:00",
 "status": -1
 },

 }
 *
 *
 *无比赛
 {
 "join_level": 1
 }
 *
 *
 *
 *
 */
public class CosplayTheme extends IModel{

    public int joinLevel;

    public boolean noContest = false;

    public String id;

    public String summary;

    public String image;

    public String endTime;

    public int joinGold;

    public int addExp;

    public int lastContestId;

    public CosplayTheme(JSONObject json)
    {
        JSONObject contestInfo = json.optJSONObject("contest_info");
        // With no "contest_info", all contest fields keep their defaults: null strings and zero
        // ints. For the not-started shape, none of the keys read here exist, so the strings become
        // empty through optString and the ints become 0.
        if (contestInfo != null) {

            lastContestId = contestInfo.optInt("last_contest_id");
            summary = contestInfo.optString("summary");
            id = contestInfo.optString("id");
            image = contestInfo.optString("image");
            endTime = contestInfo.optString("end_datetime");
            // optInt also parses numeric strings, so "10" in the sample gives joinGold 10, and
            // "20" gives lastContestId 20.
            joinGold = contestInfo.optInt("join_gold");
            addExp = contestInfo.optInt("add_experience");
        }
        joinLevel = json.optInt("join_level");
    }

}
