/*
 * Describes a changed message either as a whole DPMessage or as separate id, content and type
 * strings.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * 消息的更新;
 */
public class ModifyMessageEvent {

    public DPMessage message;

    public String messageId;
    public String msgContent;
    public String msgType;

    /**
     * Content and type stay null in this form; read them from the message itself.
     */
    public ModifyMessageEvent(DPMessage message) {
        this.message = message;
    }

    public ModifyMessageEvent(String messageId, String msgContent, String msgType){
        this.messageId = messageId;
        this.msgContent = msgContent;
        this.msgType = msgType;
    }

    public String getMessageId(){
        // Built from message M it returns M.getId(); built from ("a", ...) it returns "a".
        return message != null ? message.getId() : messageId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgType() {
        return msgType;
    }
}
