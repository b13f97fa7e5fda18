/*
 * Tracks a meter that refills over time. max_hp, the seconds needed per point and the time left
 * until full come from JSON, and initNowHp derives the current value from them. setData copies
 * another instance's values, including its already computed nowHp.
 */
package com.ralrelio.xiaodupi.model.cosPlay;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import java.io.Serializable;

import org.json.JSONObject;

public class RateAward extends IModel implements Serializable {

    public double timeDiff;

    public int maxHp;

    public int rate;

    public int costRate;

    public double oneHpSecond;

    public int nowHp;

    public RateAward(Context context, JSONObject json) {
        // The fields below are filled only when json is non-null; otherwise every one stays zero.
        super(context, json);

        if ( null != json) {

            rate = json.optInt("rate");
            costRate = json.optInt("cost_rate");
            maxHp = json.optInt("max_hp");
            oneHpSecond = json.optDouble("one_hp_second");
            timeDiff = json.optDouble("full_hp_time");

            initNowHp();
        }
    }

    public void initNowHp()
    {
        if(timeDiff > 0)
        {
            // Any partial interval counts as one missing point. For example, timeDiff 250 with
            // oneHpSecond 100 gives ceil(2.5) = 3, so nowHp is maxHp minus 3.
            nowHp = maxHp - (int)Math.ceil(timeDiff/oneHpSecond);
        }
        else
        {
            // A zero or negative time left means the meter is full, and timeDiff is clamped to 0.
            nowHp = maxHp;
            timeDiff = 0;
        }
    }

    public void setData(RateAward data)
    {
        nowHp = data.nowHp;
        rate = data.rate;
        costRate = data.costRate;
        maxHp = data.maxHp;
        oneHpSecond = data.oneHpSecond;
        timeDiff = data.timeDiff;
    }

}
