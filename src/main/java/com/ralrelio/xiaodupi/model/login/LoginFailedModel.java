package com.ralrelio.xiaodupi.model.login;

import unnamed.JsonField;

/**
 * Reason a login failed; getLoginFailType is compared against the TYPE_ constants, and other
 * values may arrive.
 */
public class LoginFailedModel {
    public static final String TYPE_DISABLED_DEVICE = "disabled_device";
    public static final String TYPE_APPEAL = "appeal";
    public static final String TYPE_APPEAL_SUCCESS = "appeal_success";
    @JsonField(value = "login_fail_type")
    private String loginFailType;
    @JsonField(value = "message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getLoginFailType() {
        return loginFailType;
    }
}
