/*
 * Request shape for leaving a group discussion, sent as the discussion id plus an avatar url
 * string. Resp is empty, so nothing from the reply is kept.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.google.gson.annotations.SerializedName;

/**
 * 退出群聊
 */
public class QuitDiscussion {
    // 返回值字段
    public static class Resp {
    }


    // 请求字段
    public static class Req {

        @SerializedName("discussion_id")
        public String discussionId;

        @SerializedName("avatar_url")
        public String avatarUrl;

        public Req(String discussionId, String avatarUrl) {
            this.discussionId = discussionId;
            this.avatarUrl = avatarUrl;
        }
    }

}
