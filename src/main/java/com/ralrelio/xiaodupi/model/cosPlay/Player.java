/*
 * Holds one contestant entry from a cosplay listing, parsed key by key from a JSON object. The
 * constructor picks the main image by screen width through ScreenUtils and formats the average
 * score to two decimals with ImageSizeUtil. It also turns 0/1 flags into booleans and parses the
 * "content" string, which itself holds JSON text, into clothesArray.
 */
package com.ralrelio.xiaodupi.model.cosPlay;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageSizeUtil;
import unnamed.ScreenUtils;

public class Player extends IModel implements Serializable {

    /**
     * Neither constructor sets this; it is left for callers to manage.
     */
    public boolean isCheck;

    public boolean isFinishTip;
    public boolean isTipEnough;

    public String uid;

    /**
     * Starts as an empty string, so an instance made with the no-argument constructor has no null
     * image.
     */
    public String image = "";

    public String id;
    public String nickname;

    public String smallImage = "";

    public String avatarBorder = "";

    public String imageSmall = "";

    public String xdpGender;

    //0 基础版；1 VIP用户
    public int vipLevel;

    public int tipNum;
    public int tipGold;
    //当前关注人的打分
    public int mineScore = 0;

    //最终平均得分
    public String orderNum;

    public boolean isFriend;

    public JSONArray clothesArray;

    public String rank;

    /**
     * No-argument constructor, for building an instance by hand.
     */
    public Player()
    {

    }

    public Player(Context context, JSONObject json) {

        id = json.optString("id");

        int width = ScreenUtils.getScreenWidth(context);
        // Screens narrower than 700 pixels use "image", and wider ones use "big_image". For
        // example, a screen 720 pixels wide takes big_image.
        if(width < 700)
        {
            //长图
            image = json.optString("image");
        }
        else
        {
            //大缩略图
            image = json.optString("big_image");
        }

        //小缩略图
        smallImage = json.optString("small_image");
        tipNum = json.optInt("tip_num");
        tipGold = json.optInt("tip_gold");
        mineScore = json.optInt("mine_score");
        // "41.67" is parsed to a float and formatted to two decimals. A missing key gives an empty
        // string, which Float.valueOf rejects with NumberFormatException.
        orderNum = ImageSizeUtil.formatNumber(Float.valueOf(json.optString("order_num")),2);
        uid = json.optString("uid");
        nickname = json.optString("nickname");
        xdpGender = json.optString("xdp_gender");
        imageSmall = json.optString("image_small");
        avatarBorder = json.optString("avatar_border");
        vipLevel = json.optInt("vip_level");
        isFriend = json.optInt("is_friend") == 1;
        try {
            // "content" is a string containing a JSON array, so it is parsed a second time. When
            // the text is missing or invalid, clothesArray stays null.
            clothesArray = new JSONArray(json.optString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optString turns the sample's numeric 11 into the string "11".
        rank = json.optString("rank");
        isFinishTip = json.optInt("is_finish_tip") == 1;
        isTipEnough = json.optInt("is_tip_enough") == 1;
    }

    @Override
    public String toString() {
        // Short debug text showing only this user's score and the average score.
        return "我的打分:" + mineScore + "平均分:" + orderNum;
    }
}
