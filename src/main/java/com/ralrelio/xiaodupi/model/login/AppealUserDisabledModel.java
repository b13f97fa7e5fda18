package com.ralrelio.xiaodupi.model.login;

import unnamed.JsonField;

/**
 * 描述 : 申诉被停用手机
 */
public class AppealUserDisabledModel {

    @JsonField(value = "is_success")
    private int isSuccess;
    @JsonField(value = "text")
    private String text;

    /**
     * True only when the server sends 1; 0, other numbers or a missing field give false.
     */
    public boolean isSuccess() {
        return isSuccess == 1;
    }

    public String getText() {
        return text;
    }
}
