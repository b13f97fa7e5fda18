/*
 * Gson model for the error payload of a failed login, which LoginBaseActivity reads when the error
 * code is 4.
 */
package com.ralrelio.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * 登录失败的信息model
 */

public class LoginFailedModel {
    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "login_fail_type")
    private String loginFailType;

    /**
     * These constants are the login_fail_type values that showLoginFailure switches on; any other
     * value falls to its toast branch.
     */
    public static final String TYPE_APPEAL = "appeal";//用于区分弹窗的具体操作

    public static final String TYPE_APPEAL_SUCCESS = "appeal_success";

    public static final String TYPE_DISABLED_DEVICE = "disabled_device";

    public String getMessage() {
        return this.message;
    }

    public String getLoginFailType() {
        return this.loginFailType;
    }
}
