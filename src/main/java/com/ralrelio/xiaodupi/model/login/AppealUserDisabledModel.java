/*
 * Gson-mapped reply to an appeal for a disabled phone, carrying a success flag and a text message.
 */
package com.ralrelio.xiaodupi.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * 描述 : 申诉被停用手机
 */
public class AppealUserDisabledModel {

    @SerializedName(value = "is_success")
    private int isSuccess;
    @SerializedName(value = "text")
    private String text;

    /**
     * True only when is_success was 1. A value of 0, any other number or an absent key gives
     * false.
     */
    public boolean isSuccess() {
        return isSuccess == 1;
    }

    public String getText() {
        return text;
    }
}
