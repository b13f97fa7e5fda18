/*
 * Gson model for the SMS captcha response. is_success starts at 1, so a response without that key
 * counts as success; left_time is returned as given.
 */
package com.ralrelio.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * 发送短信验证码后返回信息
 */
public class SendCaptchaVerifyPhoneModel {
    @SerializedName(value = "is_success")
    private int isSuccess = 1;//是否成功

    public boolean isSuccess() {
        return this.isSuccess == 1;
    }

    @SerializedName(value = "left_time")
    private int leftTime;

    public int getLeftTime() {
        return this.leftTime;
    }
}
