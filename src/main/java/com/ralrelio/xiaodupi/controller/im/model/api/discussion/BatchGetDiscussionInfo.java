/*
 * Request and response shapes for fetching several group discussions at once. Req sends the
 * discussion ids as strings, and Resp maps conv_discussions to a list of DPDiscussion.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 批量获取群聊信息
 */
public class BatchGetDiscussionInfo {
    // 返回值字段
    public static class Resp {

        @SerializedName("conv_discussions")
        public List<DPDiscussion> convDiscussions;
    }


    // 请求字段
    public static class Req {

        @SerializedName("discussion_ids")
        public List<String> discussionIds;

        /**
         * The list is stored by reference, so changes the caller makes before serialization show
         * up in the body.
         */
        public Req(List<String> discussionIds) {
            this.discussionIds = discussionIds;
        }
    }

}
