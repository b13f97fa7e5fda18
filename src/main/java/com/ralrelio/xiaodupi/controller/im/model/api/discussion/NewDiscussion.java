/*
 * Request and response shapes for creating a group discussion. Req holds the name, an avatar url
 * and the member uids converted to longs. Resp returns the created DPDiscussion along with its
 * initial DPMessage list under init_messages.
 */
package com.ralrelio.xiaodupi.controller.im.model.api.discussion;

import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 新建群聊
 */
public class NewDiscussion {
    // 返回值字段
    public static class Resp {

        @SerializedName("conv_discussion")
        public DPDiscussion convDiscussion;

        @SerializedName("init_messages")
        public List<DPMessage> initMessages;
    }


    // 请求字段
    public static class Req {

        @SerializedName("name")
        public String name;

        @SerializedName("member_uids")
        public List<Long> memberUids;

        @SerializedName("avatar_url")
        public String avatarUrl;

        /**
         * Uids are parsed in list order, so one like "abc" throws NumberFormatException and no Req
         * is built; an empty list yields an empty member_uids array.
         */
        public Req(String name, List<String> memberUids, String avatarUrl) {
            this.name = name;
            this.memberUids = new ArrayList<>();
            for (String uid : memberUids) {
                this.memberUids.add(Long.parseLong(uid));
            }
            this.avatarUrl = avatarUrl;
        }
    }

}
