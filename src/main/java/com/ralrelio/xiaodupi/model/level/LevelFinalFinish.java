/*
 * Holds the final summary shown after a run of levels: title, text, rating stamp, stars, score,
 * share data, calorie, time and class figures. Every value comes from one JSON object in the
 * constructor. sportInfos gets one LevelFinalFinishSportInfo for each key of "sport_info". The
 * class is Serializable, and toString lists most fields for logging.
 */
package com.ralrelio.xiaodupi.model.level;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 闯关结束后的最终结算界面
 * <p/>
 */
public class LevelFinalFinish extends IModel implements Serializable {

    /**
     * 标题
     */
    public String titleString;

    /**
     * 描述
     */
    public String contentString;

    /**
     * 评级
     */
    public String stampString;

    /**
     * 本次闯关拿到的星
     */
    public int star;

    /**
     * 总共拿到的星星
     */
    public int totalStar;

    /**
     * 本次闯关的积分
     */
    public int score;

    /**
     * 分享的url
     */
    public String shareUrl;

    /**
     * 分享标题
     */
    public String shareTitle;

    /**
     * 本次闯关的卡路里
     */
    public int calorie;

    /**
     * 本次闯关的运动时间
     */
    public int sportTime;

    /**
     * 本次闯关恢复的活力值
     */
    public int hp;

    /**
     * 本次闯关的课程数
     */
    public int userClassCount;

    /**
     * 运动项目数
     */
    public int sportItemCount;

    public List<LevelFinalFinishSportInfo> sportInfos = new ArrayList<>();

    public LevelFinalFinish(JSONObject jsr) {
        titleString = jsr.optString("title");
        contentString = jsr.optString("content");
        // The rating text is read from "rate" and the total stars from "all_star".
        stampString = jsr.optString("rate");
        star = jsr.optInt("star");
        totalStar = jsr.optInt("all_star");
        score = jsr.optInt("score");
        shareUrl = jsr.optString("share_url");
        shareTitle = jsr.optString("share_title");

        calorie = jsr.optInt("calorie");
        sportTime = jsr.optInt("sport_time");
        hp = jsr.optInt("hp");
        userClassCount = jsr.optInt("user_class_count");
        // sportItemCount is read from the key "sport_item_set".
        sportItemCount = jsr.optInt("sport_item_set");

        JSONObject sportInfoJson = jsr.optJSONObject("sport_info");

        if (sportInfoJson != null) {
            // Each key of sport_info maps to a nested object describing one exercise. The key
            // itself is not stored; only the nested object's count and name are kept.
            Iterator<String> it = sportInfoJson.keys();
            while (it.hasNext()) {
                String name = it.next();
                LevelFinalFinishSportInfo info = new LevelFinalFinishSportInfo(sportInfoJson.optJSONObject(name));
                sportInfos.add(info);
            }
        }
    }

    /**
     * Builds a one-line dump of the fields. sportInfos is printed through each entry's own
     * toString.
     */
    @Override
    public String toString() {
        return "LevelFinalFinish{" +
                "titleString='" + titleString + '\'' +
                ", contentString='" + contentString + '\'' +
                ", stampString='" + stampString + '\'' +
                ", star=" + star +
                ", totalStar=" + totalStar +
                ", score=" + score +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", calorie=" + calorie +
                ", sportTime=" + sportTime +
                ", hp=" + hp +
                ", sportItemCount=" + sportItemCount +
                ", sportInfos=" + sportInfos +
                '}';
    }
}
