/*
 * Request shape for turning do-not-disturb on or off for one group discussion. isNotDisturb is a
 * primitive boolean, so it is written even when false, and Resp is empty.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.google.gson.annotations.SerializedName;

/**
 * 设置群通知免打扰
 */
public class SetDiscussionNotDisturb {
    // 返回值字段
    public static class Resp {
    }


    // 请求字段
    public static class Req {

        @SerializedName("discussion_id")
        public String discussionId;

        @SerializedName("is_not_disturb")
        public boolean isNotDisturb;

        public Req(String discussionId, boolean isNotDisturb) {
            this.discussionId = discussionId;
            this.isNotDisturb = isNotDisturb;
        }
    }

}
