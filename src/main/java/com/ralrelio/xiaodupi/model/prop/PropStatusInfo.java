/*
 * Holds a boost value and its expiry, read from JSON or given directly, and records the local
 * clock time of creation in startTime. Static helpers map a boost value to a bar icon resource and
 * build its label text.
 */
package com.ralrelio.xiaodupi.model.prop;

import android.content.Context;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.IModel;

import org.json.JSONObject;

import unnamed.ayd;

public class PropStatusInfo extends IModel {

    private float value;
    private int expireTime;
    private long startTime;//创建时的本地时间

    public PropStatusInfo(Context context, JSONObject data) {
        super(context, data);
        this.value = (float)data.optDouble("value");
        this.expireTime = data.optInt("expire");
        // Both constructors take the current wall-clock milliseconds; setStartTime can replace the
        // value later.
        this.startTime = System.currentTimeMillis();
    }

    public PropStatusInfo(float value, int expire) {
        this.value = value;
        this.expireTime = expire;
        this.startTime = System.currentTimeMillis();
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

    public static int getSpeedImageResId(float speed) {
        // Uses exact float comparison. A value parsed as 1.2 and cast to float equals 1.2f and
        // picks icon_bar_1. Any other value, such as 1.3, returns 0, which names no drawable.
        if (speed == 1.2f) {
            return R.drawable.icon_bar_1;
        } else if (speed == 1.5f) {
            return R.drawable.icon_bar_15;
        } else if (speed == 2.0f) {
            return R.drawable.icon_bar_20;
        }

        return 0;
    }

    public static String  getSpeedStr(float speed) {
        // Puts 加速× in front of the text returned by ayd.b(speed).
        return "加速"+ "×" + ayd.b(speed);
    }
}
