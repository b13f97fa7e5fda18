/*
 * Builds one received-flower record from JSON. It holds the sender's id, name, avatar, border, VIP
 * level and gender, the time parsed from create_datetime, and a Gift built from gift_info when
 * that object is present.
 */
package com.ralrelio.xiaodupi.model.mine;

import android.content.Context;
import android.text.TextUtils;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.Gift;

import java.util.Date;

import org.json.JSONObject;

import unnamed.DateFormatter;

/**
 *
 * Model: 鲜花
 */

public class FlowerItem extends IModel {

    public FlowerItem(Context context,JSONObject json) {
        super();
        id = json.optString("id");
        fromUid = json.optString("uid");
        time = DateFormatter.parse(json.optString("create_datetime"), true);
        nickName = json.optString("nickname");
        avatarUrl = json.optString("image");
        avatarBorder = json.optString("avatar_border");
        vipLevel = json.optInt("vip_level");
        gender = json.optString("xdp_gender");
        JSONObject giftInfo = json.optJSONObject("gift_info");
        // gift stays null when gift_info is absent, so readers must check it before use.
        if(giftInfo != null){
            this.gift = new Gift(context,giftInfo);
        }
    }
    private String id;//鲜花id
    public String fromUid;//赠送用户ID
    public Date time;//赠送时间
    public String nickName;//赠送用户昵称
    public String avatarUrl;//赠送用户头像
    public String avatarBorder;//赠送用户挂饰
    public int vipLevel;//赠送用户VIP等级
    public Gift gift;//赠送的鲜花型号

    public String gender;

    /**
     * Maps the gender string to an int: exactly "1" gives 1, and null, empty, "0", "2" or any
     * other value gives 0.
     */
    public int getGender() {
        return !TextUtils.isEmpty(gender) && TextUtils.equals(gender,"1") ? 1 : 0;
    }
}
