/*
 * Builds one snapshot of what changed on the level map from a JSON dictionary: the changed level
 * entries, experience rows, privilege texts, and gold, health, experience and calorie amounts. The
 * JSON constructor reads each key once with opt* lookups, so a missing key leaves 0, false or an
 * empty list rather than throwing. Nested arrays become LevelMapItem and LevelExp objects through
 * their own JSON constructors, each receiving the same Context.
 */
package com.ralrelio.xiaodupi.model.level;

import android.content.Context;

import com.ralrelio.xiaodupi.model.IModel;
import com.ralrelio.xiaodupi.model.level.detail.LevelExp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable; the list element types LevelMapItem and LevelExp also implement Serializable,
 * which Java serialization of these lists relies on.
 */
public class LevelMapChange extends IModel implements Serializable {
    public boolean isEnd;

    //经验
    public ArrayList<LevelExp> levelExps = new ArrayList<LevelExp>();
    public int addExp;

    //进度界面变化的关卡
    public List<LevelMapItem> changeList = new ArrayList<LevelMapItem>();

    //下一个关卡id
    public int nextLevelId;

    //升级特权描述
    public ArrayList<String> privilegeList = new ArrayList<>();
    /**
     * Filled only from gold inside the nested exp object, while addGold comes from the top-level
     * gold key.
     */
    public int gold;
    public int addGold;
    public int addHp;
    public boolean isClassGoldFinish;// 是否金币结束
    public boolean isExpFinish;// 是否经验结束
    public int calorie;//卡路里


    /**
     * Leaves every number 0, every flag false and every list empty.
     */
    public LevelMapChange() {
    }

    public LevelMapChange(Context context, JSONObject dict) {
        isEnd = dict.optBoolean("is_end");
        // Each element of change becomes a LevelMapItem in array order; a null from optJSONObject
        // is passed to that constructor as it is.
        JSONArray jsonArray = dict.optJSONArray("change");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                LevelMapItem item = new LevelMapItem(context, jsonObject);
                changeList.add(item);
            }
        }
        // isNull is true for a missing key as well as for JSON null, so both skip the block; an
        // exp value that is not an object gives null from optJSONObject and is skipped too.
        if (!dict.isNull("exp")) {
            JSONObject expDict = dict.optJSONObject("exp");
            if (expDict != null) {
                gold = expDict.optInt("gold");
                JSONArray desc = expDict.optJSONArray("level_desc");
                if (desc != null) {
                    int length = desc.length();
                    for (int j = 0; j < length; j++) {
                        // A failing element is logged and skipped, so the later descriptions still
                        // load.
                        try {
                            privilegeList.add(desc.getString(j));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        JSONArray expInfoArray = dict.optJSONArray("exp_info");
        // Each exp_info element becomes a LevelExp, kept in array order.
        if (expInfoArray != null && expInfoArray.length() > 0) {
            for (int i = 0; i < expInfoArray.length(); i++) {
                JSONObject jsonObject = expInfoArray.optJSONObject(i);
                LevelExp levelExp = new LevelExp(context, jsonObject);
                levelExps.add(levelExp);
            }
        }


        // addExp, addGold and addHp come from the top-level keys add_exp, gold and hp; optInt
        // gives 0 when a key is missing or not numeric.
        addExp = dict.optInt("add_exp");
        addGold = dict.optInt("gold");
        addHp = dict.optInt("hp");

        nextLevelId = dict.optInt("next_id");
        // Each flag is true only when the integer is exactly 1; a missing key gives 0 and so
        // false.
        isClassGoldFinish = dict.optInt("is_class_gold_finish") == 1;
        // isExpFinish is read from the key is_class_sport_finish.
        isExpFinish = dict.optInt("is_class_sport_finish") == 1;
        calorie = dict.optInt("calorie");
    }

    @Override
    public String toString() {
        return "LevelMapChange{" +
                "isEnd=" + isEnd +
                ", levelExps=" + levelExps +
                ", addExp=" + addExp +
                ", changeList=" + changeList +
                ", nextLevelId=" + nextLevelId +
                '}';
    }
}
