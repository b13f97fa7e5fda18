/*
 * Wraps one DPMessage that can be read and also replaced through its setter, unlike most holders
 * in this package.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * des:公会聊天界面中@到当前用户;
 * */
public class AssociationMemberAtSelfEvent {
    private DPMessage message;

    public AssociationMemberAtSelfEvent(DPMessage message) {
        this.message = message;
    }

    public DPMessage getMessage() {
        return message;
    }

    public void setMessage(DPMessage message) {
        this.message = message;
    }
}
