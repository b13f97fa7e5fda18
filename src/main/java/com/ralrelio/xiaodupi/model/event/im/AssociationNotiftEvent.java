/*
 * Wraps one DPMessage, set once and read through getDpMessage; no counting happens in this class.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * 公会通知的类型更新:包括公会的通知次数;
 */

public class AssociationNotiftEvent {

    private DPMessage dpMessage;

    public AssociationNotiftEvent(DPMessage dpMessage) {
        this.dpMessage = dpMessage;
    }

    public DPMessage getDpMessage() {
        return dpMessage;
    }
}
