/*
 * Holds a notice text with a type string. Only the text can change after construction, and
 * TYPE_WARM_UP_QUESTION is the one type constant defined here.
 */
package com.ralrelio.xiaodupi.model.chat;

public class ChatNotice {
    public static final String TYPE_WARM_UP_QUESTION = "warmUpQuestion";
    private String notice;
    private String type;
    public ChatNotice(String type, String notice) {
        this.type = type;
        this.notice = notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }

    public String getType() {
        return type;
    }
}
