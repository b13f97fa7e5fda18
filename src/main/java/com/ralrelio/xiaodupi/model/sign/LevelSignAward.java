/*
 * Reads one milestone award entry from the sign-in response into public fields using optInt and
 * optString.
 */
package com.ralrelio.xiaodupi.model.sign;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class LevelSignAward extends IModel {
    public String showAwardPic;
    public String showAwardName;
    public int isReceived;
    public int id;
    public int checkTimes;

    public LevelSignAward(Context act, JSONObject jsonObject) {
        super(act, jsonObject);
        id = jsonObject.optInt("id");
        // is_received is kept as an int flag, and optInt yields 0 when the key is absent.
        isReceived = jsonObject.optInt("is_received");
        checkTimes = jsonObject.optInt("check_times");
        showAwardName = jsonObject.optString("show_award_name");
        showAwardPic = jsonObject.optString("show_award_pic");
    }


}
