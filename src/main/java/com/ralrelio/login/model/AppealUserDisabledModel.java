/*
 * Gson model for the appeal response: is_success is 1 on success, and text is the message shown in
 * the result dialog.
 */
package com.ralrelio.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * 申诉接口返回的信息
 */
public class AppealUserDisabledModel {

    @SerializedName(value = "is_success")
    private int isSuccess;//是否成功

    public boolean isSuccess() {
        return this.isSuccess == 1;
    }

    @SerializedName(value = "text")
    private String text;//提示文字

    public String getText() {
        return this.text;
    }
}
