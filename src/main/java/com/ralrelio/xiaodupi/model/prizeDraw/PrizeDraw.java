/*
 * Builds lucky-draw screen state from a JSONObject reply: activity data, ticket and gold costs,
 * lucky-value info and a status string. Keys read at the top level fall back to the optX defaults
 * of 0 or the empty string when missing.
 */
package com.ralrelio.xiaodupi.model.prizeDraw;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class PrizeDraw {
    public static final String COST_TYPE_TICKET = "ticket";
    public static final String COST_TYPE_GOLD = "gold";

    public static final String STATUS_MONEY = "money";

    public String id;
    public String image;
    public int luckyNum = 0;
    public boolean isHaveActivity;
    public int ticket;
    public int costTicket;

    public int originCostGold;
    public int costGold;
    public int showLucky;
    public String luckyUrl;
    public String status;

    public PrizeDraw(JSONObject result) {
        JSONObject activityInfo = result.optJSONObject("activity_info");
        // isHaveActivity is set only when activity_info is an object. Otherwise id and image stay
        // null rather than empty.
        if (activityInfo != null) {
            isHaveActivity = true;
            id = activityInfo.optString("id");
            image = activityInfo.optString("image");
        }
        ticket = result.optInt("ticket");
        costTicket = result.optInt("cost_ticket");

        originCostGold = result.optInt("origin_cost_gold");
        costGold = result.optInt("cost_gold");

        JSONObject luckyInfo = result.optJSONObject("lucky_info");
        // Without lucky_info, luckyNum keeps its 0 default and luckyUrl stays null.
        if (luckyInfo != null) {
            luckyNum = luckyInfo.optInt("num");
            showLucky = IModel.optInt(luckyInfo, "show_lucky");
            luckyUrl = luckyInfo.optString("url");
        }

        status = result.optString("status");
    }
}
