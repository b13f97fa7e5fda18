/*
 * Request and response shapes for fetching a conversation's earlier messages, mapped by Gson. Req
 * names the conversation by id and integer type, plus a sync key. Resp returns a list of DPMessage
 * entries and a Pages block that holds a sync_key, the same key name Req sends, along with an
 * is_finish flag.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.chat;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 获取历史消息
 */
public class GetHistoryMessageList {
    // 返回值字段
    public static class Resp {

        @SerializedName("message_list")
        public MessageList messageList;

        /**
         * MessageList and Pages are inner, not static, classes, so code outside Gson needs an
         * enclosing instance to create one.
         */
        public class MessageList {

            @SerializedName("result")
            public List<DPMessage> result;

            @SerializedName("pages")
            public Pages pages;

            public class Pages {
                @SerializedName("sync_key")
                public String syncKey;

                @SerializedName("is_finish")
                public boolean isFinish;
            }
        }
    }


    // 请求字段
    public static class Req {

        @SerializedName("conv_id")
        private String convId;

        @SerializedName("conv_type")
        private int convType;

        /**
         * A null syncKey is left out of the JSON body, since Gson skips null fields by default.
         */
        @SerializedName("sync_key")
        private String syncKey;


        public Req(String convId, int convType, String syncKey) {
            this.convId = convId;
            this.convType = convType;
            this.syncKey = syncKey;
        }
    }

}
