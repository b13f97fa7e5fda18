/*
 * Request and response shapes for sending one chat message, read and written by Gson through the
 * SerializedName keys. Req wraps a single DPMessage under the key message. Resp carries the new
 * message id and three integer flags, two of which its getters turn into booleans.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.chat;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import com.google.gson.annotations.SerializedName;

/**
 * 发送聊天消息
 */
public class AddMessage {

    // 返回值字段
    public static class Resp {

        /**
         * 消息id
         */
        @SerializedName("id")
        private String id;

        @SerializedName("is_illegal")
        private int isIllegal;

        @SerializedName("is_self_only")
        private int isSelfOnly;

        @SerializedName("forbidden_hour")
        private int forbiddenHour;

        /**
         * Only the exact value 1 reads as true; 0, any other number, or a missing key (the int
         * stays 0) reads as false.
         */
        public boolean isIllegal() {
            return isIllegal == 1;
        }

        public String getId() {
            return id;
        }

        public boolean isSelfOnly() {
            return isSelfOnly == 1;
        }

        public int getForbiddenHour() {
            return forbiddenHour;
        }
    }


    // 请求字段
    public static class Req {

        @SerializedName("message")
        public DPMessage DPMessage;

        public Req(DPMessage message) {
            this.DPMessage = message;
        }
    }

}
