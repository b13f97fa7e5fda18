/*
 * Parses one page of a cosplay listing from a JSON object shaped like the sample below. Each
 * "result" entry becomes a Player, "is_self_in" becomes a flag, and the "pages" block supplies the
 * finished flag and the search id for the next request. Each Player is built with the Context,
 * which it uses to pick an image size by screen width.
 */
package com.ralrelio.xiaodupi.model.cosPlay;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 {
 "result": [{
        "id": "17",
        "big_image": "...",
        "small_image": "...",
        "tip_num": 0,
        "mine_score": 0,
        "order_num": "41.67",
        "nickname": "...",
        "uid": "...",
        "xdp_gender": "girl",
        "image_small": "...",
        "avatar_border": "...",
        "vip_level": 1,
        "is_friend": 1,
        "content": "[{\"clothes_id\":\"...\",\"color_id\":3,\"image\":\"...\",\"posindex\":\"01\"}]",
        "rank": 11,
        "is_finish_tip": 0,
        "is_tip_enough": 0
     }],
 "is_self_in":1,
 "pages":{
         "is_finish": 1,
         "search_id": "7-12"
     }
 }
 */
public class Cosplay extends IModel{
    /**
     * True only when is_self_in is exactly 1; a missing key or any other value gives false.
     */
    public boolean isSelfIn;

    public boolean isFinished;
    public String searchId;
    public ArrayList<Player> players;

    public Cosplay(Context context, JSONObject object)
    {
        // Created before parsing, so players is empty rather than null when "result" is missing.
        players = new ArrayList<>();

        JSONArray dataList = object.optJSONArray("result");

        if (dataList != null) {

            for (int  i = 0; i < dataList.length(); i++){
                try {
                    Player player = new Player(context,(JSONObject) dataList.get(i));
                    players.add(player);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // optInt returns 0 for a missing key, so an absent flag reads as false.
        isSelfIn = object.optInt("is_self_in") == 1;

        JSONObject pageJson = object.optJSONObject("pages");
        // Without a "pages" block, isFinished stays false and searchId stays null.
        if (pageJson != null) {
            isFinished = pageJson.optInt("is_finish") == 1;
            searchId = pageJson.optString("search_id");
        }

    }
}
