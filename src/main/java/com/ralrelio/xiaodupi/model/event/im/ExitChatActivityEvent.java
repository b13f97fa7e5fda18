/*
 * Bundles the conversation type, target id, draft text and last update time taken when a chat
 * screen is left, all in public fields.
 */
package com.ralrelio.xiaodupi.model.event.im;

/**
 * 退出聊天界面(单聊或者群聊或者官方通知)
 */

public class ExitChatActivityEvent {

    public int convType;
    public String targetId;
    public String draft;
    public long lastUpdateTime;

    public ExitChatActivityEvent(int convType, String targetId, String draft, long lastUpdateTime) {
        this.convType = convType;
        this.targetId = targetId;
        this.draft = draft;
        this.lastUpdateTime = lastUpdateTime;
    }
}
