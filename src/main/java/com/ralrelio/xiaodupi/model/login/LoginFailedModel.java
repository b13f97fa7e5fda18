/*
 * Gson-mapped description of a failed login, holding a failure type string and a message.
 */
package com.ralrelio.xiaodupi.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginFailedModel {
    /**
     * These are three known login_fail_type strings. getLoginFailType returns the raw string, so
     * it can be compared with these constants.
     */
    public static final String TYPE_DISABLED_DEVICE = "disabled_device";
    public static final String TYPE_APPEAL = "appeal";
    public static final String TYPE_APPEAL_SUCCESS = "appeal_success";
    @SerializedName(value = "login_fail_type")
    private String loginFailType;
    @SerializedName(value = "message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getLoginFailType() {
        return loginFailType;
    }
}
