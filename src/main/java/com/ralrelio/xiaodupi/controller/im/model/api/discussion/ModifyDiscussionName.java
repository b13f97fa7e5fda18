/*
 * Request and response shapes for renaming a group discussion. Req carries the discussion id and
 * the new name, and Resp returns the DPMessage list that the rename produces.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 修改群名称
 */
public class ModifyDiscussionName {

    // 返回值字段
    public static class Resp {

        @SerializedName("messages")
        public List<DPMessage> messages;
    }


    // 请求字段
    public static class Req {

        @SerializedName("discussion_id")
        public String discussionId;

        @SerializedName("name")
        public String name;

        public Req(String discussionId, String name) {
            this.discussionId = discussionId;
            this.name = name;
        }
    }

}
