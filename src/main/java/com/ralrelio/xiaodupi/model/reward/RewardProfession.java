/*
 * Parses a player's job from JSON: the id and remaining time (ttl) come from the top level, and
 * the display name, image, salary and salary cycle come from the nested occ_info object.
 */
package com.ralrelio.xiaodupi.model.reward;

import org.json.JSONObject;

/**
 * 玩家职业 (工作)
 */
public class RewardProfession {
    public String id;           // 工作id
    public String showName;       // 工作名称
    public String image;          // 工作图片
    public int salary;            // 工资
    public int salaryCycle;       // 工资周期
    public int countDown;         // 倒计时

    // 初始化
    public RewardProfession(JSONObject data) {
        id = data.optString("id");
        JSONObject occInfo = data.optJSONObject("occ_info");
        showName = occInfo.optString("show_name");
        image = occInfo.optString("image");
        salary = occInfo.optInt("salary");
        salaryCycle = occInfo.optInt("salary_cycle");
        countDown = data.optInt("ttl");
    }
}
