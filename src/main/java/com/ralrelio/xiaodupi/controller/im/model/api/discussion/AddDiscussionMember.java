/*
 * Request and response shapes for adding members to a group discussion. Req takes member uids as
 * strings and stores them as longs, so they serialize as JSON numbers. Resp returns the DPMessage
 * list that the call produces.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 添加群成员
 */
public class AddDiscussionMember {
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
        public String avatarUrls;

        /**
         * Uids are parsed in list order, so a value like "12a" throws NumberFormatException out of
         * the constructor and no Req is built; a null list throws NullPointerException.
         */
        public Req(String discussionId, List<String> memberUids, String avatarUrls) {
            this.discussionId = discussionId;

            this.memberUids = new ArrayList<>();
            for (String uid : memberUids) {
                this.memberUids.add(Long.parseLong(uid));
            }
            this.avatarUrls = avatarUrls;
        }
    }

}
