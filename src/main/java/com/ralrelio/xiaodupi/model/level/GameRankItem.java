/*
 * Holds one leaderboard entry. The score is read from the entry's own object and the user details
 * from its nested "userInfo" object.
 */
package com.ralrelio.xiaodupi.model.level;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * 排行榜上的人
 * <p/>
 */
public class GameRankItem extends IModel {

    /**
     * 分数
     */
    public String score;

    /**
     * 在排行榜列表中的序号
     */
    public int index;

    public String avatarImg;

    public String avatarBorder;

    public int xdpGender;

    public int level;

    public String name;

    public String uid;

    public int vipLevel;

    public GameRankItem(Context context, JSONObject jsr) {
        super(context, jsr);

        JSONObject infoJson = jsr.optJSONObject("userInfo");
        // Without a "userInfo" object nothing is read, not even score, so every field stays null
        // or 0. GameRank sets index after construction.
        if (infoJson != null) {
            score = jsr.optString("score");
            avatarImg = infoJson.optString("image");
            avatarBorder = infoJson.optString("avatar_border");
            level = infoJson.optInt("level");
            xdpGender = infoJson.optInt("xdp_gender");
            name = infoJson.optString("nickname");
            uid = infoJson.optString("uid");
            vipLevel = infoJson.optInt("vip_level");
        }
    }
}
