/*
 * Holds one clothing theme read from a JSON object: its id, name, series, images, total and owned
 * suit counts, and a status decoded into ThemeStatus. The constructor sets only the JSON-backed
 * fields. leftPosition, longHeight, clothesArrayList and isOpen are not filled here and keep their
 * initial values (true, 0, an empty list, false) until other code sets them.
 */
package com.ralrelio.xiaodupi.model.fieldGuide;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 衣服主题
 * <p/>
 */
public class ClothTheme extends IModel {

    /**
     * 主题ID
     */
    public String id;

    /**
     * 主题名称
     */
    public String name;

    /**
     * 系列ID
     */
    public int seriesId;

    /**
     * 图片
     */
    public String image;

    /**
     * 背景图
     */
    public String backgroundImage;

    /**
     * 总共多少套
     */
    public int suitNumber;

    /**
     * 用户一共有多少套
     */
    public int userSuitNumber;

    /**
     * 当前主题的状态
     */
    public ThemeStatus themeStatus;

    /**
     * 位置信息
     */
    public boolean leftPosition = true;

    public int longHeight;

    /**
     * 服饰的集合
     */
    public ArrayList<GuideClothes> clothesArrayList = new ArrayList<>();

    /**
     * 状态是否弹开
     */
    public boolean isOpen = false;

    /**
     * 主题的状态
     */
    public enum ThemeStatus {
        DOING,  // 当前已经开启，但是服饰没有完成
        AWARD,  // 服饰已经完成，且可以领取奖励
        FINISH; // 当前已经领取奖励

        /**
         * Maps a status string to a ThemeStatus. "award" gives AWARD and "finish" gives FINISH.
         * Any other value gives DOING, including the empty string optString returns for a missing
         * key. A null argument throws NullPointerException in the string switch.
         */
        public static ThemeStatus getStatus(String theme_status) {
            ThemeStatus tStatus = DOING;
            switch (theme_status) {
                case "award":
                    tStatus = AWARD;
                    break;
                case "finish":
                    tStatus = FINISH;
                    break;
            }
            return tStatus;
        }
    }

    public ClothTheme(Context context, JSONObject jsr) {
        super(context, jsr);
        id = jsr.optString("id");
        name = jsr.optString("name");
        seriesId = jsr.optInt("series_id");
        image = jsr.optString("image");
        backgroundImage = jsr.optString("background_image");
        suitNumber = jsr.optInt("suit_number");
        userSuitNumber = jsr.optInt("user_suit_number");
        themeStatus = ThemeStatus.getStatus(jsr.optString("user_status"));
    }
}
