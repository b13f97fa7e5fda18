/*
 * Holds one health reminder from another user, filled straight from JSON. It stores the sender's
 * id, name, avatar and border, the reminder type, the time parsed from create_datetime, an hg
 * number and the VIP level.
 */
package com.ralrelio.xiaodupi.model.mine;

import com.ralrelio.component.base.model.IModel;

import java.util.Date;

import org.json.JSONObject;

import unnamed.DateFormatter;

/**
 *
 * Model: 健康提醒
 */

public class HealthNotice extends IModel {
    public HealthNotice(JSONObject json) {
        super();
        fromUid = json.optString("from_uid");
        type = json.optString("type");
        nickName = json.optString("nickname");
        avatarUrl = json.optString("image");
        avatarBorder = json.optString("avatar_border");
        time = DateFormatter.parse(json.optString("create_datetime"), true);
        // hg and vip_level default to 0 when absent, just as the string fields default to empty
        // strings.
        hg = json.optInt("hg");
        vipLevel = json.optInt("vip_level");
        gender = json.optString("xdp_gender");
    }

    public String fromUid;//提醒用户ID
    public String type;//提醒类型
    public String nickName;//提醒用户昵称
    public String avatarUrl;//提醒用户头像
    public String avatarBorder;//提醒用户挂饰
    public Date time;//提醒时间
    public int hg;
    public int vipLevel;//提醒用户VIP等级

    /**
     * Kept as the raw xdp_gender string, unlike Clothes, which parses it into an int.
     */
    public String gender;
}
