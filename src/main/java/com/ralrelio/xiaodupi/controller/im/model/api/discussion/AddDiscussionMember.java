package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

/**
 * 添加群成员
 */
public class AddDiscussionMember {
    // 返回值字段
    public static class Resp {

        @JsonField("messages")
        public List<DPMessage> messages;
    }


    // 请求字段
    public static class Req {

        @JsonField("discussion_id")
        public String discussionId;

        /**
         * String uids are converted to numbers here because the server field takes longs.
         */
        @JsonField("member_uids")
        public List<Long> memberUids;

        /**
         * Holds a single string even though the Java field name is plural.
         */
        @JsonField("avatar_url")
        public String avatarUrls;

        /**
         * A uid that is not numeric makes Long.parseLong throw NumberFormatException, so the
         * request is never built; a null list throws NullPointerException.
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
