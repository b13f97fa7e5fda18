/*
 * The user's VIP state parsed from one JSON object: level, expiry date, gift data and two lists of
 * perks. The constructor converts the expiry string to a Date and builds a VipInfoItem for each
 * element of the show and action arrays.
 */
package com.ralrelio.xiaodupi.model.vip;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateFormatter;

/**
 * VIP信息
 */
public class VipInfo {
    /**
     * vip等级
     */
    public int vipLevel;
    /**
     * 到期日期
     */
    public Date date;
    /**
     * 礼物图片
     */
    public String giftImage;
    /**
     * Read from gift_banner_image.
     */
    public String giftBannerImg;
    /**
     * 装扮信息
     */
    public List<VipInfoItem> dressList = new ArrayList<VipInfoItem>();
    /**
     * 功能信息
     */
    public List<VipInfoItem> funcList = new ArrayList<VipInfoItem>();
    /**
     * 是否已领取礼物
     */
    public boolean isGiftReceived;
    /**
     * gift id
     */
    public String giftId;
    /**
     * gift count
     */
    public int giftNum;

    /**
     * Both show_list and action_list must be arrays in the input; optJSONArray returns null
     * otherwise and the length() call would throw.
     */
    public VipInfo(JSONObject jsonObject) {
        vipLevel = jsonObject.optInt("vip_level");
        String dateTime = jsonObject.optString("member_expire_datetime");
        // An absent or empty member_expire_datetime leaves date null, so callers must check it
        // before use.
        if (!dateTime.equals("")) {
            date = DateFormatter.parse(dateTime, true);
        } else {
            date = null;
        }
        giftImage = jsonObject.optString("gift_image");
        giftBannerImg = jsonObject.optString("gift_banner_image");
        JSONArray showArray = jsonObject.optJSONArray("show_list");
        for (int i = 0; i < showArray.length(); i++) {
            dressList.add(new VipInfoItem(showArray.optJSONObject(i)));
        }
        JSONArray actionArray = jsonObject.optJSONArray("action_list");
        for (int i = 0; i < actionArray.length(); i++) {
            funcList.add(new VipInfoItem(actionArray.optJSONObject(i)));
        }
        giftId = jsonObject.optString("gift_id");
        // Only the value 1 means received; a missing key reads as 0 and gives false.
        isGiftReceived = jsonObject.optInt("is_gift_received") == 1 ? true : false;
        giftNum = jsonObject.optInt("gift_num");
    }
}
