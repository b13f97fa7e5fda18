/*
 * Gson-mapped reply to sending a phone verification code, holding a success flag and a remaining
 * time.
 */
package com.ralrelio.xiaodupi.model.mine;

import com.google.gson.annotations.SerializedName;

public class SendCaptchaVerifyPhoneModel {

    @SerializedName(value = "is_success")
    private int isSuccess = 1;

    @SerializedName(value = "left_time")
    private int leftTime;

    public boolean isSuccess() {
        return isSuccess == 1;
    }

    public int getLeftTime() {
        return leftTime;
    }
}
