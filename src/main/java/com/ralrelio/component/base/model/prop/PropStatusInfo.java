/*
 * Records a boost's value and expireTime together with the wall-clock time the object was built,
 * so elapsed time can be measured from startTime. getSpeedStr turns a multiplier into a short
 * speed-up label.
 */
package com.ralrelio.component.base.model.prop;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class PropStatusInfo extends IModel {
    private int expireTime;
    private float value;
    private long startTime;


    public PropStatusInfo(Context context, JSONObject json) {
        super(context, json);
        value = (float) json.optDouble("value");
        expireTime = json.optInt("expire");
        // Set from the device clock when the object is built, not read from JSON. It marks when
        // this client received the status.
        startTime = System.currentTimeMillis();
    }

    public PropStatusInfo(float value, int expireTime) {
        this.value = value;
        this.expireTime = expireTime;
        startTime = System.currentTimeMillis();
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Rounds to two decimals, then removes trailing zeros and any dot left at the end. For
     * example, 1.5 gives "1.50" and then "1.5", and 2.0 gives "2.00", then "2.", then "2". The
     * Chinese speed-up label is then put in front.
     */
    public static String getSpeedStr(float speed) {
        String str = String.format("%.2f", Double.valueOf(speed));
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", ""); // 去掉多余的0
            str = str.replaceAll("[.]$", ""); // 如最后一位是.则去掉
        }
        return "加速×" + str;
    }
}
