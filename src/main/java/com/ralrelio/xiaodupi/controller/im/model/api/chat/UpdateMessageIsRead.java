/*
 * Request shape for marking messages as read, sent by Gson as a message_ids list. Resp has no
 * fields, so any reply body maps to an empty object.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.chat;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 更新消息已读状态
 */
public class UpdateMessageIsRead {
    // 返回值字段
    public static class Resp {
    }


    // 请求字段
    public static class Req {

        @SerializedName("message_ids")
        public List<String> messageIds;

        public Req(List<String> messageIds) {
            this.messageIds = messageIds;
        }
    }

}
