/*
 * Request and response shapes for removing members from a group discussion. Req takes member uids
 * as strings and stores them as longs, so they go out as JSON numbers. Resp returns the DPMessage
 * list that the removal produces.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 删除群成员
 */
public class RemoveDiscussionMember {
    // 返回值字段
    public static class Resp {

        @SerializedName("messages")
        public List<DPMessage> messages;
    }


    // 请求字段
    public static class Req {

        @SerializedName("discussion_id")
        public String discussionId;

        @SerializedName("member_uids")
        public List<Long> memberUids;

        @SerializedName("avatar_url")
        public String avatarUrl;

        /**
         * Each uid goes through Long.parseLong in order; a value such as "9x" or one beyond the
         * long range throws NumberFormatException out of the constructor.
         */
        public Req(String discussionId, List<String> memberUids, String avatarUrl) {
            this.discussionId = discussionId;

            this.memberUids = new ArrayList<>();
            for (String uid : memberUids) {
                this.memberUids.add(Long.parseLong(uid));
            }
            this.avatarUrl = avatarUrl;
        }
    }

}
