// Stand-in for the Meizu push SDK, which is not here (no push service reaches this host): lets the app's code run; the result of registering.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    /**
     * Never set here, so getPushId() always gives null.
     */
    private String pushId;

    public String getPushId() {
        return pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{pushId='" + pushId + "'}";
    }
}
