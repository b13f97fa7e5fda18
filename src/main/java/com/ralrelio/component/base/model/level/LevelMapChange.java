/*
 * Parses one JSON result into a change record: level map items from "change", privilege texts and
 * a gold total from the nested "exp" object, level records from "exp_info", and a set of scalar
 * rewards and flags. Each list starts empty and only grows, so an absent array leaves its list
 * empty. Unlike LevelExp and LevelMapItem, this constructor does not pass the object to IModel.
 * The context is only handed on to the nested constructors.
 */
package com.ralrelio.component.base.model.level;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelMapChange extends IModel implements Serializable{
    public boolean isEnd;
    public ArrayList<LevelExp> levelExps = new ArrayList<LevelExp>();
    public ArrayList<String> privilegeList = new ArrayList<String>();
    public int addGold;
    /**
     * gold is the total from the nested exp object, while addGold comes from the top-level "gold"
     * key.
     */
    public int gold;
    public int addExp;
    public List<LevelMapItem> changeList = new ArrayList<LevelMapItem>();
    public int nextLevelId;
    public boolean isClassGoldFinish;
    public boolean isExpFinish;
    public int addHp;
    public int calorie;

    public LevelMapChange() {

    }

    public LevelMapChange(Context context, JSONObject jo) {
        isEnd = jo.optBoolean("is_end");
        JSONArray changeCollections = jo.optJSONArray("change");
        if (changeCollections != null) {
            for ( int i = 0; i < changeCollections.length(); i++ ) {
                JSONObject jo2 = changeCollections.optJSONObject(i);
                LevelMapItem changeCollection = new LevelMapItem(context,jo2);
                changeList.add(changeCollection);
            }
        }
        // isNull is true for both a missing key and a JSON null, so either skips this block. A
        // non-object value then fails the null check below.
        if(!jo.isNull("exp")){
            JSONObject jsonObject = jo.optJSONObject("exp");
            if(jsonObject!=null){
                gold = jsonObject.optInt("gold");
                JSONArray jsonArray = jsonObject.optJSONArray("level_desc");
                if(jsonArray!=null){
                    int length = jsonArray.length();
                    for(int i=0 ; i<length ;i++){
                        try {
                            // Any element that getString rejects is skipped after its stack trace
                            // is printed, and the loop continues.
                            String desc = jsonArray.getString(i);
                            privilegeList.add(desc);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        JSONArray exps = jo.optJSONArray("exp_info");
        if(exps!=null&&exps.length()>0){
            for(int i=0;i<exps.length();i++){
                JSONObject data = exps.optJSONObject(i);
                LevelExp levelExp = new LevelExp(context,data);
                levelExps.add(levelExp);
            }
        }
        addExp = jo.optInt("add_exp");
        addGold = jo.optInt("gold");
        addHp = jo.optInt("hp");
        nextLevelId = jo.optInt("next_id");
        // Both flags are true only when the key equals exactly 1. isExpFinish reads the
        // is_class_sport_finish key.
        isClassGoldFinish = jo.optInt("is_class_gold_finish") == 1;
        isExpFinish = jo.optInt("is_class_sport_finish") == 1;
        calorie = jo.optInt("calorie");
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
