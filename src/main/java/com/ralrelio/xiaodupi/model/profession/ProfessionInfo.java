/*
 * Parses a profession's display data, cost, salary and award type from JSON. It marks the
 * profession locked by comparing its required user level with a level taken from the current user.
 */
package com.ralrelio.xiaodupi.model.profession;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.UserManager;

public class ProfessionInfo extends IModel implements Serializable {
    public int id;
    public String professionName = "";
    public String professionImg = "";      //图片
    public String professionRect = "";     //长方形图
    public String professionIntro = "";
    public String professionContentImg = "";
    public int level;
    public int cost;
    public AwardType awardType;
    public boolean isLocked;        //是否未解锁
    public int limitLevel;
    //薪酬
    public int salary;
    //周期
    public int salaryCycle;
    //状态
    public boolean status;
    public boolean isFinish;

    public enum AwardType {
        WARDROBE,
        NONE;

        /**
         * Only "wardrobe" maps to WARDROBE; every other string gives NONE.
         */
        public static AwardType parse(String str) {
            AwardType type = NONE;
            switch (str) {
                case "wardrobe":
                    type = WARDROBE;
                    break;
            }
            return type;
        }
    }

    /**
     * Empty info with blank strings and zero values, used when occ_info is missing or null.
     */
    public ProfessionInfo(){

    }

    public ProfessionInfo(Context context, JSONObject jsonObject){
        super(context,jsonObject);
        // lockLevel is the level of the first entry in the current user's
        // levelMapChange.levelExps, read before any field of this entry.
        int lockLevel = UserManager.INSTANCE.getUser(context).levelMapChange.levelExps.get(0).level;
        id = jsonObject.optInt("id");
        professionName = jsonObject.optString("show_name");
        professionImg = jsonObject.optString("image_small");
        professionRect = jsonObject.optString("image_rect");
        professionContentImg = jsonObject.optString("image");
        professionIntro = jsonObject.optString("summary");
        level = jsonObject.optInt("level");
        cost = jsonObject.optInt("cost");
        awardType = AwardType.parse(jsonObject.optString("award_type"));
        salary = jsonObject.optInt("salary");
        salaryCycle = jsonObject.optInt("salary_cycle");
        // status is true only for the exact string "approved".
        status = jsonObject.optString("status").equals("approved");
        isFinish = jsonObject.optInt("is_finish") == 1;
        // Locked when the required user_level is greater than lockLevel: user_level 5 with
        // lockLevel 3 is locked, while 3 with 3 is not. limitLevel keeps the raw requirement.
        isLocked = jsonObject.optInt("user_level")>lockLevel;
        limitLevel = jsonObject.optInt("user_level");

    }

}
