/*
 * User weight data read by key from a JSON object: the target and lost amounts as ints, the
 * current weight as a double.
 */
package com.ralrelio.xiaodupi.model.weight;

import org.json.JSONObject;

/**
 * 用户体重信息
 */
public class WeightInfo {
    public int targetWeight;
    public int loseWeight;
    public double nowWeight;

    /**
     * optInt and optDouble return 0 and NaN for missing keys, so an absent "weight" leaves
     * nowWeight as NaN rather than 0.
     */
    public WeightInfo(JSONObject jsonObject) {
        this.targetWeight = jsonObject.optInt("target_weight");
        this.loseWeight = jsonObject.optInt("lose_weight");
        this.nowWeight = jsonObject.optDouble("weight");
    }

    public int getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(int targetWeight) {
        this.targetWeight = targetWeight;
    }

    public int getLoseWeight() {
        return loseWeight;
    }

    public void setLoseWeight(int loseWeight) {
        this.loseWeight = loseWeight;
    }

    public double getNowWeight() {
        return nowWeight;
    }

    public void setNowWeight(double nowWeight) {
        this.nowWeight = nowWeight;
    }
}
