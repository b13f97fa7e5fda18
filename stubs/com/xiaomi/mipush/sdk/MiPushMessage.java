// Stand-in for the Xiaomi push SDK, which is not here (no push service reaches this host): lets the app's code run; a pushed message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;
    private String topic;
    private String alias;
    private String userAccount;
    private String title;
    private String description;
    private int notifyId;

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getNotifyId() {
        return notifyId;
    }
}
