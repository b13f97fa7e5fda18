/*
 * Request and response shapes for fetching chat messages from one chat sync key rather than from a
 * named conversation. The response layout matches GetHistoryMessageList: a list of DPMessage
 * entries and a Pages block with sync_key and is_finish, declared here as its own inner classes.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.chat;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 获取聊天消息
 */
public class GetMessageList {
    // 返回值字段
    public static class Resp {

        @SerializedName("message_list")
        public MessageList messageList;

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

        /**
         * This is the only request field; its JSON key is chat_sync_key, while the response's page
         * key is sync_key.
         */
        @SerializedName("chat_sync_key")
        public String chatSyncKey;

        public Req(String chat_sync_key) {
            this.chatSyncKey = chat_sync_key;
        }
    }

}
