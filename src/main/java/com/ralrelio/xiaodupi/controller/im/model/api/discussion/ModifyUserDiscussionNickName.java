/*
 * Request shape for setting a nickname within one group discussion, sent as discussion_id and
 * nickname. The empty Resp reads no fields from the reply.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.google.gson.annotations.SerializedName;

/**
 * 修改群聊备注消息
 */
public class ModifyUserDiscussionNickName {

    // 返回值字段
    public static class Resp {
    }


    // 请求字段
    public static class Req {

        @SerializedName("discussion_id")
        public String discussionId;

        @SerializedName("nickname")
        public String nickname;

        public Req(String discussionId, String nickname) {
            this.discussionId = discussionId;
            this.nickname = nickname;
        }
    }

}
