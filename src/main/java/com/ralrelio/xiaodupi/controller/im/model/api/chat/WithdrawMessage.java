/*
 * Request shape for withdrawing one sent message by its id under the key message_id; the empty
 * Resp keeps nothing from the reply body.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.chat;

import com.google.gson.annotations.SerializedName;

/**
 * 撤销消息
 */
public class WithdrawMessage {
    // 返回值字段
    public static class Resp {
    }


    // 请求字段
    public static class Req {

        @SerializedName("message_id")
        public String messageId;

        public Req(String messageId) {
            this.messageId = messageId;
        }
    }

}
