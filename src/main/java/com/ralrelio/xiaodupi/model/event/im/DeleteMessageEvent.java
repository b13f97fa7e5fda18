/*
 * Carries one public DPMessage reference for a deleted message, set at construction.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * des:消息的删除;
 */
public class DeleteMessageEvent {

    public DPMessage message;

    public DeleteMessageEvent(DPMessage message) {
        this.message = message;
    }
}
